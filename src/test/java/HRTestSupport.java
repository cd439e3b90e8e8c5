/*
 * Helpers that every test class shares. start runs HR.main and stores the window and the HR
 * instance, so it must be called before any lookup or paint. Lookups walk the component tree and
 * match by type, exact tooltip or action command. Actions run synchronously on the event thread.
 * paint renders the diagram into an image for pixel checks. repaints temporarily installs a
 * RepaintManager that records which components asked to be repainted.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

/**
 * Starts the program through HR.main, as a user does, and reaches the controls of its
 * window. Each test class runs in a JVM of its own (see the pom), so it starts once.
 */
final class HRTestSupport {

    /**
     * Set by start and read by every lookup.
     */
    static JFrame frame;
    static HR hr;

    static HR start(String... args) throws Exception {
        HR.main(args);
        // Takes the first frame that Frame.getFrames returns as the window HR.main opened.
        frame = (JFrame) Frame.getFrames()[0];
        // The HR instance is read from the field owner of the first AnimationPane in the content
        // pane. setAccessible is needed so that get works on that field.
        Field owner = HR.AnimationPane.class.getDeclaredField("owner");
        owner.setAccessible(true);
        hr = (HR) owner.get(all(frame.getContentPane(), HR.AnimationPane.class).get(0));
        return hr;
    }

    /**
     * Like Runnable, but may throw checked exceptions.
     */
    interface Action {
        void run() throws Exception;
    }

    /**
     * Blocks until the action has run on the event thread. A checked exception is wrapped in
     * RuntimeException, and invokeAndWait rethrows anything the action throws, assertion failures
     * included, as InvocationTargetException.
     */
    static void onEdt(final Action action) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    action.run();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Depth-first, in component order, and searching inside matching containers too. get(0) is
     * therefore the first match in that walk. The result is empty if nothing matches.
     */
    static <T extends Component> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) found.add(type.cast(c));
            if (c instanceof Container) found.addAll(all((Container) c, type));
        }
        return found;
    }

    /**
     * Returns the first component of the type whose tooltip equals the text exactly. Throws
     * AssertionError, failing the test, if there is none.
     */
    static <T extends JComponent> T byTooltip(Class<T> type, String tooltip) {
        for (T c : all(frame.getContentPane(), type)) {
            if (tooltip.equals(c.getToolTipText())) return c;
        }
        throw new AssertionError("no control with tooltip " + tooltip);
    }

    /**
     * Matches the action command, for example M19 for a mass checkbox. Throws AssertionError if no
     * button has it.
     */
    static AbstractButton byCommand(String command) {
        for (AbstractButton b : all(frame.getContentPane(), AbstractButton.class)) {
            if (command.equals(b.getActionCommand())) return b;
        }
        throw new AssertionError("no control with action command " + command);
    }

    static void click(final AbstractButton button) throws Exception {
        onEdt(new Action() {
            public void run() {
                // doClick fires the button's listeners synchronously, so their effects are visible
                // once onEdt returns.
                button.doClick();
            }
        });
    }

    static void click(String tooltip) throws Exception {
        click(byTooltip(AbstractButton.class, tooltip));
    }

    /** Clicks the button and tells whether the click asks Swing to repaint the diagram. */
    static boolean clickRepaints(final String tooltip) throws Exception {
        return repaints(new Action() {
            public void run() {
                byTooltip(AbstractButton.class, tooltip).doClick();
            }
        });
    }

    static void pause() throws Exception {
        // Clicks the plain stop button, which stops the animation without resetting the time.
        click("Anhalten der Animation");
    }

    /** The diagram as it paints now. */
    static BufferedImage paint() throws Exception {
        final JComponent pane = hr.Zeichenfläche;
        // Sized to the pane as it is now. A pane of zero width or height makes the BufferedImage
        // constructor throw IllegalArgumentException.
        final BufferedImage image = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
        onEdt(new Action() {
            public void run() {
                Graphics2D g = image.createGraphics();
                // paint, not paintComponent, so that the border and any children are drawn as
                // well.
                pane.paint(g);
                g.dispose();
            }
        });
        return image;
    }

    /**
     * Compares pixels over a's size only, so b must be at least as large as a.
     */
    static boolean same(BufferedImage a, BufferedImage b) {
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                if (a.getRGB(x, y) != b.getRGB(x, y)) return false;
            }
        }
        return true;
    }

    static boolean contains(BufferedImage image, Color colour) {
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // Exact packed-RGB match. Pixels blended toward the colour do not count.
                if (image.getRGB(x, y) == colour.getRGB()) return true;
            }
        }
        return false;
    }

    /** Whether the action, run on the event thread, asks Swing to repaint the diagram. */
    static boolean repaints(Action action) throws Exception {
        // Collects every component passed to addDirtyRegion while the action runs. This sees only
        // repaint requests, not whether painting follows.
        final List<Component> dirty = new ArrayList<Component>();
        RepaintManager old = RepaintManager.currentManager(hr.Zeichenfläche);
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                dirty.add(c);
                super.addDirtyRegion(c, x, y, w, h);
            }
        });
        try {
            onEdt(action);
        } finally {
            // Restores the previous manager even when the action throws.
            RepaintManager.setCurrentManager(old);
        }
        return dirty.contains(hr.Zeichenfläche);
    }
}
