/*
 * Starts the program with the options -wx, -wy, -gif and -slow and checks their effects in one
 * test. The window gets the requested size, and the drawing pane gets that size less the space
 * taken by the controls. With -gif, the PNG image field stays null, yet a picture still appears at
 * a late time. Painting does not switch antialiasing on.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

/** The start options -wx, -wy, -gif and -slow, in a JVM of their own. */
class HROptionenTest {

    @Test
    void optionsSizeTheWindowAndChooseGifPicturesWithoutAntialiasing() throws Exception {
        final HR hr = HRTestSupport.start("-wx", "800", "-wy", "600", "-gif", "-slow");
        HRTestSupport.pause();
        assertEquals(new Dimension(800, 600), HRTestSupport.frame.getSize());
        // The pane is the window less 224 pixels of width and 115 pixels of height. For 800 by 600
        // that gives 576 by 485.
        assertEquals(new Dimension(800 - 224, 600 - 115), hr.Zeichenfläche.getSize());
        // a window below the default size keeps the controls at their default size
        assertEquals(new Dimension(40, 40), HRTestSupport.byTooltip(JButton.class, "Anhalten der Animation").getSize());

        // With -gif, this PNG image field is left null.
        assertNull(HR.Stern_MS_png);
        HRTestSupport.onEdt(new HRTestSupport.Action() {
            public void run() {
                // The time is written on the event thread, which also runs painting.
                hr.Zeit = 1000000000f;
            }
        });
        // Turns on picture display, so that a picture is drawn for the star at this time.
        HRTestSupport.click("Beispielhafte Phasen als Bilder (Quelle: ESO, STSCI");
        assertTrue(HRTestSupport.contains(HRTestSupport.paint(), Color.yellow)); // HRBilder/Sonne.gif

        final BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = image.createGraphics();
        HRTestSupport.onEdt(new HRTestSupport.Action() {
            public void run() {
                hr.Zeichenfläche.paintComponent(g);
            }
        });
        // With -slow, painting must leave antialiasing anything but on.
        assertNotEquals(RenderingHints.VALUE_ANTIALIAS_ON, g.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
    }
}
