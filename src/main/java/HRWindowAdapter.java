import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * HRWindowAdapter: class to realize the functionality of the window buttons of
 * the HR program
 *
 */
class HRWindowAdapter extends WindowAdapter {

    /**
     * Backreference to the window button's HR program
     */
    private final HR hrProgramm;

    /**
     * Construktor HRWindowAdapter
     *
     * @param lhr backreference to the HR program
     */
    HRWindowAdapter(HR lhr) {
        hrProgramm = lhr;
    }

    /**
     * Once the window will be minimized the animation will be stopped.
     *
     * @param e window button event
     */ 
    public void windowIconified(WindowEvent e) {
        // Only stops the animation; deiconifying does not restart it, so a later mouse press must.
        hrProgramm.stopAnimation();
    }

    /**
     * Once the window will be restored from minimized state nothing will be done
     *
     * @param e window button event
     */ 
    public void windowDeiconified(WindowEvent e) {
    }

    /**
     * The HR program will be terminated once the window will be closed
     *
     * @param e window button event
     */ 
    public void windowClosing(WindowEvent e) {
        // Closing the window ends the whole program with status zero instead of only hiding the
        // frame.
        System.exit(0);
    }
}
