/*
 * Starts the program with no options and checks the opening state in one pass on the event thread.
 * The window is showing, with one checkbox per table and the M19 box ticked. The six animation
 * buttons are present. The default star is loaded with its start mass and at least one time step.
 * The animation runs without any button being pressed.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

class HRStartTest {

    @Test
    void mainOpensTheWindowWithItsControlsAndTheDefaultStarAndRunsTheAnimation() throws Exception {
        final HR hr = HRTestSupport.start();
        HRTestSupport.onEdt(new HRTestSupport.Action() {
            public void run() {
                assertTrue(HRTestSupport.frame.isShowing());
                // AnzahlTables checkboxes must be found anywhere in the content pane.
                assertEquals(HR.AnzahlTables, HRTestSupport.all(HRTestSupport.frame.getContentPane(), JCheckBox.class).size());
                assertTrue(HRTestSupport.byCommand("M19").isSelected());
                for (String tooltip : new String[] {"Starten oder Fortsetzen der Animation rückwaerts",
                        "Starten oder Fortsetzen der Animation rückwaerts, 1 Zeitschritt", "Anhalten der Animation",
                        "Anhalten der Animation und zuruecksetzten auf Start",
                        "Starten oder Fortsetzen der Animation vorwaerts, 1 Zeitschritt",
                        "Starten oder Fortsetzen der Animation"}) {
                    // byTooltip throws an AssertionError if no button has this exact tooltip, so
                    // this loop checks that each button exists.
                    HRTestSupport.byTooltip(JButton.class, tooltip);
                }
                // Sterne, DisplayStarList and Table2MassF are all indexed with DefaultTableNr - 1
                // for the default star.
                Sterndaten sonne = (Sterndaten) HR.Sterne.elementAt(HR.DefaultTableNr - 1);
                assertTrue(HR.DisplayStarList[HR.DefaultTableNr - 1]);
                assertEquals(HR.Table2MassF[HR.DefaultTableNr - 1], sonne.Masse[0]);
                assertTrue(sonne.TatsächlicheAnzahlZeitSchritte > 0);
                // The timer is already running right after start.
                assertTrue(hr.timer.isRunning());
            }
        });
    }
}
