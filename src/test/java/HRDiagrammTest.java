/*
 * Checks the drawing pane while the animation is paused, so that only the test changes the state.
 * All tests share one program start. Mouse presses are sent straight to the pane, and the result
 * is read from the static log-temperature range and from whether a repaint was requested. The
 * region overlay is checked through the composite it leaves on a graphics context. The birth line
 * is checked by looking for magenta pixels in two painted images.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mouse zoom, the stop button and the birth line on the paused diagram. */
class HRDiagrammTest {

    static HR hr;

    @BeforeAll
    static void start() throws Exception {
        // All tests in this class use the same window and HR instance, so state one test leaves
        // behind is seen by the next.
        hr = HRTestSupport.start();
        HRTestSupport.pause();
        // Paints the pane once before any test runs.
        HRTestSupport.paint();
    }

    /**
     * Sends a left-button press at pane coordinates x, y on the event thread. Returns true only if
     * the press marked the pane dirty with the RepaintManager.
     */
    static boolean press(final int x, final int y) throws Exception {
        return HRTestSupport.repaints(new HRTestSupport.Action() {
            public void run() {
                hr.Zeichenfläche.dispatchEvent(new MouseEvent(hr.Zeichenfläche, MouseEvent.MOUSE_PRESSED,
                        System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    @Test
    void pressOnTheDiagramZoomsInAroundThePointAndOutAgain() throws Exception {
        // The log temperature that x = 600 maps to before the zoom. The narrowed range must still
        // contain it, which shows the zoom centres on the pressed point.
        float logT = hr.TransfoT(600);
        assertTrue(press(600, 300));
        assertTrue(HR.LogTMax - HR.LogTMin < HR.LogTMax0 - HR.LogTMin0);
        assertTrue(HR.LogTMin < logT && logT < HR.LogTMax);

        // After ZoomOut, a press at the same spot must restore the full range LogTMin0 to
        // LogTMax0.
        HRTestSupport.click(HRTestSupport.byCommand("ZoomOut"));
        assertTrue(press(600, 300));
        assertEquals(HR.LogTMin0, HR.LogTMin);
        assertEquals(HR.LogTMax0, HR.LogTMax);
        // Switches the press back to zoom-in mode for the tests that follow.
        HRTestSupport.click(HRTestSupport.byCommand("ZoomIn"));
    }

    @Test
    void stopWhilePausedResetsTheTimeAndRepaints() throws Exception {
        // A single forward step while paused moves the time past StartZeit, so the reset below can
        // be seen.
        HRTestSupport.click("Starten oder Fortsetzen der Animation vorwaerts, 1 Zeitschritt");
        assertTrue(hr.Zeit > hr.StartZeit);
        // The timer is stopped, so only a repaint requested by the stop button can show the reset
        // time.
        assertTrue(HRTestSupport.clickRepaints("Anhalten der Animation und zuruecksetzten auf Start"));
        assertEquals(hr.StartZeit, hr.Zeit);
    }

    @Test
    void regionOverlayLeavesLaterDrawingBlended() throws Exception {
        // Turns the region overlay on, paints onto a scratch graphics context and turns the
        // overlay off again. The assertion then checks that painting leaves plain SrcOver on that
        // context, not a translucent composite.
        HRTestSupport.click("Darstellung der Regionen des HR");
        final Graphics2D g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
        HRTestSupport.onEdt(new HRTestSupport.Action() {
            public void run() {
                hr.Zeichenfläche.paintComponent(g);
            }
        });
        HRTestSupport.click("Darstellung der Regionen des HR");
        assertEquals(AlphaComposite.SrcOver, g.getComposite());
    }

    @Test
    void birthLineIsPaintedWithNoStarSelected() throws Exception {
        // M19 is selected at start, so this click deselects it and leaves no star displayed.
        HRTestSupport.click(HRTestSupport.byCommand("M19"));
        assertEquals(0, hr.countDisplayedStars());
        BufferedImage without = HRTestSupport.paint();
        HRTestSupport.click("Geburtslinie");
        BufferedImage with = HRTestSupport.paint();
        // Magenta must appear only once the birth line is switched on.
        assertFalse(HRTestSupport.contains(without, Color.magenta));
        assertTrue(HRTestSupport.contains(with, Color.magenta));
    }
}
