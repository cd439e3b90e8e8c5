/*
 * Drives the controls of one shared program start, all on the event thread. These are the play and
 * step buttons, the time and frames fields, the time-step slider, the display toggles, the mass
 * checkboxes and the window listener. Results are read from fields of HR, from the timer and from
 * painted pixels. The tests share one HR, so several of them first pause the animation or set the
 * time, and the display toggles are flipped back within their test. The helpers enter, setZeit and
 * flag wrap typing into a field, writing the time and reading a static flag.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The animation controls, input fields, display toggles, star selection and window. */
class HRSteuerungTest {

    static HR hr;

    @BeforeAll
    static void start() throws Exception {
        hr = HRTestSupport.start();
    }

    /**
     * Types text into the field with this tooltip and posts an action event, as pressing Enter
     * does. If a listener throws, the exception reaches the caller wrapped by onEdt and by
     * invokeAndWait.
     */
    static void enter(final String tooltip, final String text) throws Exception {
        HRTestSupport.onEdt(new HRTestSupport.Action() {
            public void run() {
                JTextField field = HRTestSupport.byTooltip(JTextField.class, tooltip);
                field.setText(text);
                field.postActionEvent();
            }
        });
    }

    /**
     * Writes the time on the event thread, where the controls and painting also read it.
     */
    static void setZeit(final float zeit) throws Exception {
        HRTestSupport.onEdt(new HRTestSupport.Action() {
            public void run() {
                hr.Zeit = zeit;
            }
        });
    }

    @Test
    void playPauseSingleStepsAndTheEndOfTime() throws Exception {
        setZeit(5000000000f); // far from the start, where a backward run stops
        HRTestSupport.click("Starten oder Fortsetzen der Animation");
        assertTrue(hr.timer.isRunning());
        assertEquals(hr.ZeitInkrement0, hr.ZeitInkrement);
        HRTestSupport.click("Starten oder Fortsetzen der Animation rückwaerts");
        assertTrue(hr.timer.isRunning());
        assertEquals(-hr.ZeitInkrement0, hr.ZeitInkrement);
        HRTestSupport.pause();
        assertTrue(hr.frozen);
        assertFalse(hr.timer.isRunning());

        // 5 million years while paused. Each single step must request a repaint itself, because no
        // timer tick follows it.
        setZeit(5000000f);
        assertTrue(HRTestSupport.clickRepaints("Starten oder Fortsetzen der Animation vorwaerts, 1 Zeitschritt"));
        assertEquals(5000000f + hr.ZeitInkrement0, hr.Zeit);
        assertTrue(HRTestSupport.clickRepaints("Starten oder Fortsetzen der Animation rückwaerts, 1 Zeitschritt"));
        assertEquals(5000000f, hr.Zeit);

        // Starts the animation, then runs one timer tick by hand one year before ZeitEnde. That
        // tick must freeze the animation, stop the timer and reset the time to StartZeit.
        HRTestSupport.click("Starten oder Fortsetzen der Animation");
        HRTestSupport.onEdt(new HRTestSupport.Action() {
            public void run() {
                hr.Zeit = hr.ZeitEnde - 1f;
                hr.actionPerformed(new ActionEvent(hr.timer, ActionEvent.ACTION_PERFORMED, null));
            }
        });
        assertTrue(hr.frozen);
        assertFalse(hr.timer.isRunning());
        assertEquals(hr.StartZeit, hr.Zeit);
    }

    @Test
    void timeFieldSetsMillionsOfYearsUpToTheEnd() throws Exception {
        HRTestSupport.pause();
        String field = "Eingabe der aktuellen Zeit in Mio. Jahren";
        // The field is in millions of years, so 250 becomes 250000000.
        enter(field, "250");
        assertEquals(250000000f, hr.Zeit);
        // 99999 million years lies past the end, and the time is held at ZeitEnde.
        enter(field, "99999");
        assertEquals(hr.ZeitEnde, hr.Zeit);
        // A non-number may throw from the listener. The exception arrives here as
        // InvocationTargetException from invokeAndWait. In either case the time must be unchanged.
        try {
            enter(field, "viel");
        } catch (InvocationTargetException rejected) {
            // the entry is not a number
        }
        assertEquals(hr.ZeitEnde, hr.Zeit);
    }

    @Test
    void framesFieldSetsTheTimerDelay() throws Exception {
        // 20 frames per second gives a delay of 1000 / 20 = 50 ms.
        enter("Eingabe der Anzahl Bilder pro Sekunde", "20");
        assertEquals(50, hr.timer.getDelay());
        // A rate of 0 is not used as given. The delay becomes 100 ms.
        enter("Eingabe der Anzahl Bilder pro Sekunde", "0");
        assertEquals(100, hr.timer.getDelay());
    }

    @Test
    void sliderSetsTheTimeStepWhenTheKnobIsReleased() throws Exception {
        // Takes the first JSlider in the walk order of HRTestSupport.all.
        final JSlider slider = HRTestSupport.all(HRTestSupport.frame.getContentPane(), JSlider.class).get(0);
        final float before = hr.ZeitInkrement0;
        HRTestSupport.onEdt(new HRTestSupport.Action() {
            public void run() {
                // While the knob is held (valueIsAdjusting is true), a new value must leave
                // ZeitInkrement0 unchanged. The step is taken only after release.
                slider.setValueIsAdjusting(true);
                slider.setValue(7000);
                assertEquals(before, hr.ZeitInkrement0);
                slider.setValueIsAdjusting(false);
            }
        });
        // Slider value 7000 must give a step of 10 million years, within 1 year.
        assertEquals(10000000f, hr.ZeitInkrement0, 1f);
    }

    @Test
    void eachDisplayToggleFlipsItsFlagAndChangesTheDiagram() throws Exception {
        HRTestSupport.pause();
        // reload the default star, now with the late phases its first load wrote
        HRTestSupport.click(HRTestSupport.byCommand("M19"));
        // The first click unloads the default star and this second one loads it again.
        HRTestSupport.click(HRTestSupport.byCommand("M19"));
        // A late time at which every toggle below must visibly change the picture.
        setZeit(12000000000f);
        // Each row pairs a button tooltip with a reader of the state the button must change. Some
        // tooltips end in a space, and byTooltip needs them to match exactly. The
        // pre-main-sequence toggle is read through hr.StartZeit, not through a flag.
        Object[][] toggles = {
            {"Darstellung Sternalter > aktuelle Zeit oder < aktuelle Zeit", flag("DisplayZeitModusNormal")},
            {"Darstellen eines farbigen Hintergrundes", flag("DisplayFarbigenHintergrund")},
            {"Sterne farbig/grau auf grauem/arbigen Untergrund ", flag("DisplaySternFarbe")},
            {"Anteil der Kernbrenstoffe H, He, C12 und O16 ", flag("DisplayKernBrennStoffe")},
            {"Element, das im Kernverbrannt wird ", flag("DisplayKernBrennPhase")},
            {"Massenverlust als schwarzer Innenkreis", flag("DisplayMassenVerlust")},
            {"Individuelle Temperatur und Helligkeit", flag("DisplaySternLegende")},
            {"Kerntemperatur in Mio\u00dd C", flag("DisplaySternKernTemperatur")},
            {"Sternscheibe entspr. Logarithmus des Sternradius (Rpix + c*log10(R/Rsun))", flag("DisplaySternRadius")},
            {"Trajektorie mit Sterndarstellung nur am Anfang und Ende", flag("DisplayStartEndStern")},
            {"Darstellung heller, bekannter Sterne", flag("DisplaySternBeispiel")},
            {"Darstellung der Regionen des HR", flag("DisplayHrRegion")},
            {"Geburtslinie", flag("DisplayGeburtsLinie")},
            {"Vorhauptreihenentwicklung ( nicht alle Startmassen! )", new Callable<Object>() {
                public Object call() {
                    return hr.StartZeit;
                }
            }},
            {"Späte Phasen ( Nur schematisch, keine numerischen Daten)", flag("DisplaySpaetPhase")},
            {"Beispielhafte Phasen als Bilder (Quelle: ESO, STSCI", flag("DisplayImages")}};
        // For each toggle: read the state, paint, click, then require a new state and a different
        // picture. Clicking again must bring back the old state. The tooltip serves as the
        // assertion message.
        for (Object[] toggle : toggles) {
            String tooltip = (String) toggle[0];
            Callable<?> state = (Callable<?>) toggle[1];
            Object before = state.call();
            BufferedImage shown = HRTestSupport.paint();
            HRTestSupport.click(tooltip);
            assertNotEquals(before, state.call(), tooltip);
            assertFalse(HRTestSupport.same(shown, HRTestSupport.paint()), tooltip);
            HRTestSupport.click(tooltip);
            assertEquals(before, state.call(), tooltip);
        }
    }

    /**
     * Reads the named static field of HR by reflection on every call, so it returns the value
     * after each click. get(null) works only for a static field.
     */
    static Callable<Object> flag(final String name) {
        return new Callable<Object>() {
            public Object call() throws Exception {
                return HR.class.getDeclaredField(name).get(null);
            }
        };
    }

    @Test
    void secondMassDrawsASecondTrackUntilItIsUnchecked() throws Exception {
        HRTestSupport.pause();
        // 4 million years. Ticking M3 adds a second displayed star, and unticking it must give
        // back a picture equal pixel for pixel.
        setZeit(4000000f);
        BufferedImage one = HRTestSupport.paint();
        HRTestSupport.click(HRTestSupport.byCommand("M3"));
        assertEquals(2, hr.countDisplayedStars());
        assertFalse(HRTestSupport.same(one, HRTestSupport.paint()));
        HRTestSupport.click(HRTestSupport.byCommand("M3"));
        assertTrue(HRTestSupport.same(one, HRTestSupport.paint()));
    }

    @Test
    void iconifyStopsTheTimerAndRestoreRestartsARunningAnimation() throws Exception {
        // The animation must be running, so that restoring the window has something to restart.
        HRTestSupport.click("Starten oder Fortsetzen der Animation");
        WindowListener registered = null;
        // Picks the window listener whose class is nested in HR. If several match, the last one
        // found is kept.
        for (WindowListener l : HRTestSupport.frame.getWindowListeners()) {
            if (l.getClass().getEnclosingClass() == HR.class) registered = l;
        }
        final WindowListener listener = registered;
        HRTestSupport.onEdt(new HRTestSupport.Action() {
            public void run() {
                // Calls the listener directly, not through the window system, so the timer state
                // can be checked straight after each call.
                listener.windowIconified(new WindowEvent(HRTestSupport.frame, WindowEvent.WINDOW_ICONIFIED));
                assertFalse(hr.timer.isRunning());
                listener.windowDeiconified(new WindowEvent(HRTestSupport.frame, WindowEvent.WINDOW_DEICONIFIED));
                assertTrue(hr.timer.isRunning());
            }
        });
        // Leaves the animation stopped for the tests that follow.
        HRTestSupport.pause();
    }
}
