import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * HRMouseAdapter: class to realize the functionality of the mouse buttons of
 * the HR program
 *
 */
class HRMouseAdapter extends MouseAdapter {

    /**
     * Backreference to the mouse button's HR program
     */
    private final HR hr;

    /**
     * Construktor HRMouseAdapter
     *
     * @param lhr backreference to the HR program
     */
   HRMouseAdapter(HR lhr) {
        hr = lhr;
    }

    /**
     * If neither zoom mode is active, a mouse press toggles the animation:
     * a running animation is stopped and a frozen one is restarted.
     * In zoom mode the world coordinates are set from the pressed position;
     * a frozen window is repainted afterwards.
     *
     * @param e mouse event
     */
    public void mousePressed(MouseEvent e) {
        System.out.println("MouseListener: "+
			   "ZoomIn="+hr.ZoomIn+" "+
			   "ZoomOut="+hr.ZoomOut);
        // Every press marks a new zoom request, whether or not it also toggles the animation.
        hr.newZoom = true;
        if (hr.frozen) {
            if (hr.ZoomIn || hr.ZoomOut) {
                // Pixel x maps through TransfoT and pixel y through TransfoL before becoming the
                // new world position.
                hr.setWelt(hr.TransfoT(e.getX()), hr.TransfoL(e.getY()));
                // A frozen window has no animation loop to redraw it, so the new zoom is painted
                // at once.
                hr.Zeichenfläche.repaint();
            } else {
                // The flag is cleared before restarting so the state matches the running
                // animation.
                hr.frozen = false;
                hr.startAnimation();
            }
        } else {
            if (hr.ZoomIn || hr.ZoomOut) {
                hr.setWelt(hr.TransfoT(e.getX()), hr.TransfoL(e.getY()));
            } else {
                hr.frozen = true;
                hr.stopAnimation();
            }

        }
    }
}
