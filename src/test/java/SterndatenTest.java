/*
 * Checks how star tracks are loaded from Tabledir and how their steps are sorted into phases.
 * Loaded tracks are compared with the raw line counts of their files, which sit under Tabledir
 * relative to the working directory. One test deletes the late-phase file, checks that the first
 * load writes it, and checks that a reload appends its steps behind the track. The last test fills
 * Sterndaten objects by hand and calls initializePhases, with no files involved.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Loading the star tracks from Tabledir/ and sorting their steps into phases. */
class SterndatenTest {

    static HR hr;

    @BeforeAll
    static void start() throws Exception {
        hr = HRTestSupport.start();
        HRTestSupport.pause();
    }

    /**
     * All lines of a file under Tabledir, relative to the working directory.
     */
    static List<String> rows(String file) throws Exception {
        return Files.readAllLines(Paths.get("Tabledir", file));
    }

    @Test
    void massCheckboxLoadsTheTrackWithItsPhases() throws Exception {
        // Ticking M6 loads the file TABLE7 into Sterne and DisplayStarList at index 6.
        HRTestSupport.click(HRTestSupport.byCommand("M6"));
        Sterndaten star = (Sterndaten) HR.Sterne.elementAt(6);
        List<String> table = rows("TABLE7");
        assertTrue(HR.DisplayStarList[6]);
        // The step count is the index of the last step, so a file of N lines gives N - 1.
        assertEquals(table.size() - 1, star.TatsächlicheAnzahlZeitSchritte);
        // The first age is the second space-separated token of the file's first line.
        assertEquals(Float.parseFloat(table.get(0).split(" ")[1]), star.Alter[0]);
        assertEquals(15f, star.Masse[0], 0.01f);
        // The step at index size - 4 must be in the giant phase, and the step at size - 2 must be
        // a supernova remnant.
        assertEquals("Stern_Riese", star.Phasen[table.size() - 4]);
        assertEquals("SN_Rest", star.Phasen[table.size() - 2]);
    }

    @Test
    void preMainSequenceAgesAreNegativeAndRiseToJustBeforeZero() throws Exception {
        // The default star's track begins with the n steps that match the lines of TABLE20praeMS.
        Sterndaten star = (Sterndaten) HR.Sterne.elementAt(HR.DefaultTableNr - 1);
        int n = rows("TABLE20praeMS").size();
        for (int i = 0; i < n; i++) {
            // Each pre-main-sequence age lies between -80 million years and 0, and each one is
            // larger than the one before.
            assertTrue(star.Alter[i] > -80000000f && star.Alter[i] < 0f);
            assertTrue(i == 0 || star.Alter[i] > star.Alter[i - 1]);
            assertEquals(i == 0 ? "Nebel_HII" : "Nebel2Stern", star.Phasen[i]);
        }
        assertTrue(star.Alter[n - 1] > -10000000f);
        // ErsterHauptReihenIndex must return n, the first step after the pre-main-sequence steps,
        // which is in phase Stern_MS.
        assertEquals(n, hr.ErsterHauptReihenIndex(star));
        assertEquals("Stern_MS", star.Phasen[n]);
    }

    @Test
    void firstLoadWritesTheLatePhasesAndTheNextLoadReadsThemBehindTheTrack() throws Exception {
        // Deleted so that the load below has to write the file again.
        File postMS = new File("Tabledir/TABLE21postMS");
        postMS.delete();
        HRTestSupport.click(HRTestSupport.byCommand("M20"));
        assertTrue(postMS.exists());
        // Ticking M20 loads TABLE21 into index 20. end is its step count before any late phases
        // are appended.
        Sterndaten first = (Sterndaten) HR.Sterne.elementAt(20);
        final int end = first.TatsächlicheAnzahlZeitSchritte;
        float lastAge = first.Alter[end];

        HRTestSupport.onEdt(new HRTestSupport.Action() {
            public void run() {
                // Reloads the same table directly on the event thread. This time the late-phase
                // file exists and is read.
                hr.initData("Tabledir/TABLE21", 20);
            }
        });
        Sterndaten star = (Sterndaten) HR.Sterne.elementAt(20);
        // The track grows by exactly Anzahl_PostMS steps. The old last step keeps its age, and the
        // appended ages continue above it.
        assertEquals(end + HR.Anzahl_PostMS, star.TatsächlicheAnzahlZeitSchritte);
        assertEquals(lastAge, star.Alter[end]);
        assertTrue(star.Alter[end + 1] > lastAge);
        List<String> late = Arrays.asList(star.Phasen).subList(end + 1, end + 1 + HR.Anzahl_PostMS);
        assertTrue(late.contains("Stern2Planetnebel"));
        assertTrue(late.contains("Planetnebel"));
        assertTrue(late.contains("WeisserZwerg"));
    }

    @Test
    void birthLineIsRead() throws Exception {
        int n = rows("BIRTHLINE_Z020.txt").size();
        // A file of n lines gives n - 1 as the step count. The masses run from 1 at the first line
        // to 8 at the last.
        assertEquals(n - 1, HR.GeburtsLinie.TatsächlicheAnzahlZeitSchritte);
        assertEquals(1f, HR.GeburtsLinie.Masse[0], 0.01f);
        assertEquals(8f, HR.GeburtsLinie.Masse[n - 1], 0.01f);
    }

    @Test
    void initializePhasesSortsEachStepByMassAgeAndCentralAbundances() {
        // A track of seven steps, all of mass 1, whose main sequence ends at age 10. The ages -5
        // and -1 are expected as Nebel_HII, then Nebel2Stern. Age 5, with central hydrogen 0.5, is
        // expected as Stern_MS. Age 8, with no central hydrogen left, is expected as Stern_Riese.
        // Ages 11 to 13, past the main sequence end, move from log T 3.6 to 4.8 and down to log L
        // -1. They are expected as the three late phases, in order.
        Sterndaten low = new Sterndaten();
        low.initializeData();
        low.AlterMS_End = 10f;
        float[][] steps = { // age, central H, log L, log T
            {-5f, 0f, 1f, 3.6f}, {-1f, 0f, 1f, 3.6f}, {5f, 0.5f, 0f, 3.7f}, {8f, 0f, 2f, 3.6f},
            {11f, 0f, 3f, 3.6f}, {12f, 0f, 3f, 4.8f}, {13f, 0f, -1f, 4.8f}};
        for (int k = 0; k < steps.length; k++) {
            low.Masse[k] = 1f;
            low.Alter[k] = steps[k][0];
            low.AnteilZentralerWasserstoff[k] = steps[k][1];
            low.LogHelligkeit[k] = steps[k][2];
            low.LogTemperatur[k] = steps[k][3];
        }
        // Index of the last step: 6 for seven rows.
        low.TatsächlicheAnzahlZeitSchritte = steps.length - 1;
        low.initializePhases();
        assertEquals(Arrays.asList("Nebel_HII", "Nebel2Stern", "Stern_MS", "Stern_Riese", "Stern2Planetnebel",
                "Planetnebel", "WeisserZwerg"), Arrays.asList(low.Phasen).subList(0, steps.length));

        // A mass-20 track with one state per step. The negative age is expected as Nebel_Globule.
        // Central hydrogen is expected as Stern_MS. Central helium alone is expected as
        // Stern_Riese. Neither, at age 6, is expected as SN_Rest. The step at age 7 is expected as
        // Stern_Riese again.
        Sterndaten massive = new Sterndaten();
        massive.initializeData();
        for (int k = 0; k < 5; k++) massive.Masse[k] = 20f;
        massive.Alter[0] = -1f;
        massive.Alter[1] = 2f;
        massive.AnteilZentralerWasserstoff[1] = 0.5f;
        massive.Alter[2] = 5f;
        massive.AnteilZentralesHelium[2] = 0.5f;
        massive.Alter[3] = 6f;
        massive.Alter[4] = 7f;
        massive.TatsächlicheAnzahlZeitSchritte = 4;
        massive.initializePhases();
        assertEquals(Arrays.asList("Nebel_Globule", "Stern_MS", "Stern_Riese", "SN_Rest", "Stern_Riese"),
                Arrays.asList(massive.Phasen).subList(0, 5));
    }
}
