import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/** The start options -wx, -wy, -gif and -slow, in a JVM of their own. */
class HROptionenTest {

    @Test
    void optionsSizeTheWindowAndChooseGifPicturesWithoutAntialiasing() throws Exception {
        final HR hr = HRTestSupport.start("-wx", "1280", "-wy", "1024", "-gif", "-slow");
        HRTestSupport.pause();
        assertEquals(new Dimension(1280, 1024), HRTestSupport.frame.getSize());
        assertEquals(new Dimension(1280 - 224, 1024 - 115), hr.Zeichenfläche.getSize());

        assertNull(HR.Stern_MS_png);
        HRTestSupport.onEdt(new HRTestSupport.Action() {
            public void run() {
                hr.Zeit = 1000000000f;
            }
        });
        HRTestSupport.click("Beispielhafte Phasen als Bilder (Quelle: ESO, STSCI");
        assertTrue(HRTestSupport.contains(HRTestSupport.paint(), Color.yellow)); // HRBilder/Sonne.gif

        final BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = image.createGraphics();
        HRTestSupport.onEdt(new HRTestSupport.Action() {
            public void run() {
                hr.Zeichenfläche.paintComponent(g);
            }
        });
        assertNotEquals(RenderingHints.VALUE_ANTIALIAS_ON, g.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
    }
}
