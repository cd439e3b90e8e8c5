/*
 * Animates how stars evolve in a Hertzsprung-Russell diagram, with log surface temperature on the
 * x axis (hot stars on the left) and log luminosity on the y axis. main fills the mass tables,
 * reads the command-line options, sizes the shared Sterne vector and calls buildUI, which creates
 * the Swing timer, the AnimationPane and all controls on a null-layout content pane. Creating the
 * AnimationPane loads the default star table, the birth line, the colour bands and the phase
 * images. Each timer tick moves Zeit by ZeitInkrement and repaints. paintComponent then draws, for
 * every index set in DisplayStarList, the rows of that star whose ages pass DisplayPossible for
 * the current Zeit. Nearly all state lives in static display flags and world bounds that the
 * buttons change and the drawing methods read, so Table2Mass, Table2MassF and the size of Sterne
 * must be set before buildUI runs.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Hauptprogramm der Animation:  class HR
public class HR extends JComponent implements ActionListener
{

    /**
     * True while the animation is paused. startAnimation does nothing while this is set, so every
     * run button clears it first. The toggle handlers repaint only when this is true, because a
     * running timer already repaints on every tick.
     */
    boolean frozen = false;
    // ==========================================================
    Timer timer;
    // ********************************************************      
   
    AnimationPane Zeichenfläche;

    /**
     * Anzahl Hauptreihe-Sterndaten.
     */
    final static int AnzahlTables = 44;
    static final int Anzahl_MS   = 51;
    static final int Anzahl_PraeMS   = 27;
    /**
     * Number of synthetic late-phase rows that createEndPhase generates and writeData writes, one
     * per loop pass.
     */
    static final int Anzahl_PostMS   = 16;

    /**
     * DisplayStarList[i]=true oder false je nach dem, ob der Stern Mit Index i
     * angezeigt wird oder nicht. ( wichtig für mehrere Trajektorien
     */
    static boolean DisplayStarList[] = new boolean[AnzahlTables];
    /**
     * ReadStarList[i]=true oder false je nach dem, ob der Stern Mit Index i
     * bereits eingelesen wurde
     */
    static boolean ReadStarList[] = new boolean[AnzahlTables];

    /**
     * Darstellungsflags
     */
    static boolean DisplayLegende = false;
    /**
     * The display flags below are switched by the right-hand button column built in buildUI and
     * are read on every repaint by paintComponent and the drawing methods. Because they are
     * static, every HR instance shares them.
     */
    static boolean DisplaySternLegende = false;
    static boolean DisplayTrajektorie = false;
    /**
     * When true, DisplayPossible shows rows with an age below Zeit (the track up to now). When
     * false it shows rows with an age at or above Zeit (the track still to come), and StartIndex
     * skips forward to the first such row.
     */
    static boolean DisplayZeitModusNormal = true; // true=Altersvergleich normal
    static boolean DisplayFarbigenHintergrund = true; // Farbigen Hintergrund
    static boolean DisplaySternFarbe = false; // Stern farbig ,egal, welcher Hintergrund
    static boolean DisplaySternRadius = false; // Sternradius als Kreisgroesse
    static boolean DisplayZentraleTemperatur = false; // Zentrale Temperatur Logarithmisch
    static boolean DisplayKernBrennStoffe = false; // Flag fuer Kernbrennstoffe H,He,C,O
    static boolean DisplayKernBrennPhase = false; //Flag fuer aktuelle Kernbrennphase
    static boolean DisplaySternKernTemperatur = false; //Sternkerntemperatur  als String   
    static boolean SingleAdvanceFWD = false;// Genau einen Zeitschritt vorwaerts
    static boolean SingleAdvanceBKW = false;// Genau einen Zeitschritt rueckwaerts
    /**
     * When true, DrawSterne and drawBilder draw only the first and the last visible row of each
     * track, while DrawTrajektorie still draws the full line between them.
     */
    static boolean DisplayStartEndStern = false;// Sterne nur bei Start und Endzeit
    static boolean DisplaySternBeispiel = false;// Darstellen einiger bekannter Beispielsterne
    static boolean DisplayHrRegion = false;// Darstellen der Regionen im HR
    static boolean DisplayGeburtsLinie = false; // Darstellen der Geburtslinie
    /**
     * DrawSterne reads this flag and draws a black disc inside each star, sized by the square root
     * of the fraction of the initial mass that has been lost.
     */
    static boolean DisplayMassenVerlust = false; // Massenverlust als schwarzen Innenkreis
    static boolean DisplayImages = false; // Phasen als Bilder
    /**
     * When true, DisplayPossible admits rows past StartIndexPostHauptreihe, so the rows read or
     * generated for the late phases become drawable.
     */
    static boolean DisplaySpaetPhase = false; // Darstellung der Spaeten Phase mit klein-Nebel

    /**
     * RadioListener keeps exactly one of these two true. setWelt reads them to decide whether a
     * click shrinks or widens the visible window.
     */
    static boolean ZoomIn = true;
    static boolean ZoomOut = false;
    /**
     * Zoom depth used by setWelt. Its square is the factor that divides the half-spans of the full
     * range, and it stays at 0 or above.
     */
    int ZoomCount = 0;

    // *******************************************************
    // Defaultwerte fuer nur einen Stern
    // ========================================================
    static int DefaultTableNr = 20;
    /**
     * Checkbox labels indexed like the table files: index i belongs to Tabledir/TABLE(i+1). main
     * fills entries 0 to 21 for the Z=0.02 column and 22 to 43 for the Z=0.001 column.
     */
    static String[] Table2Mass;
    /**
     * Numeric masses in the same order as Table2Mass. initData copies the entry into every
     * pre-main-sequence row, because the pre-MS file has no mass column.
     */
    static float[] Table2MassF;
    // **********************************************************************
    // Max. Bilderzahl pro sec ( systemabhaengig ) ( 1/BilderProSekunde ist
    // der Zeitschritt,der zwischen 2 Berechnungen liegt
    // ************************************************************************
    private static int BilderProSekunde = 10;
    // ==========================================================
    /**
     * Zeitparameter (in Jahren)
     */
    float StartZeit = 1.0f; //Startzeit
    /**
     * Current animation time in years. The text field takes millions of years, and the Stop button
     * and the end-of-run check reset this to StartZeit.
     */
    float Zeit = 0.0f; //Aktuelle Zeit
    /**
     * Magnitude of one step in years. SliderListener sets it, and the single-step buttons and the
     * run buttons use it.
     */
    float ZeitInkrement0 = 1000000f; // Defaultzeitschritt        
    /**
     * Signed step added on each timer tick; it is negative while running backwards. SliderListener
     * keeps its sign with Math.copySign when the slider changes its size.
     */
    float ZeitInkrement = 1000000f; // aktueller Zeitschritt        
    /**
     * Upper time limit. Once a forward tick reaches it, actionPerformed freezes the animation and
     * resets Zeit to StartZeit. The time text field also clamps typed values to it.
     */
    float ZeitEnde = 30000000000f;
    int DatensatzNr;
    /**
     * Bildschirmparameter
     */
    static double DeviceXMin = 0.00;
    /**
     * Right edge of the plot in pixels, which is also its width because DeviceXMin is 0. The -wx
     * option replaces it with WX - 224, for example 1280 gives 1056.
     */
    static double DeviceXMax = 800.00;
    static double DeviceYMin = 0.00;
    /**
     * Bottom edge and height of the plot. The -wy option sets it to WY - 115, and the y transforms
     * put LogLumMin at this line.
     */
    static double DeviceYMax = 653.00;
    /**
     * Position of the drawing pane inside the null-layout content pane. The mass checkboxes fill
     * the 150 px strip to its left.
     */
    static int ZeichenflächeX = 150, ZeichenflächeY = 2;

    // *************************************************************
    // Defaultscreen 1024*768
    // **************************************************************
    static int WX = 1024;
    static int WY = 768;
    /**
     * Scalierungsfaktoren fuer Sternentwicklung
     */
    static int scaleDependOnWX;
    static int scaleDependOnWY;

    /**
     * Masseinheiten (-logT,L/Lsonne)-Diagramm
     */
    static double LogTMin0 = 3.40; // bis 2500  Grad K  MAX Default Werte
    /**
     * Full default axis range in log10 units. setWelt clamps every zoomed window inside these
     * bounds, so zooming never shows more than this range.
     */
    static double LogTMax0 = 5.00; //                100000 Grad K
    static double LogLumMin0 = -2.50;//    0.003
    static double LogLumMax0 = 6.50;//    3E6
    /**
     * Current, possibly zoomed, axis bounds. setWelt changes them, and paintComponent derives
     * ScaleX, ScaleY, FaktX and FaktY from them on every repaint.
     */
    static double LogTMin = LogTMin0; // bis 2500  Grad K 
    static double LogTMax = LogTMax0; //                100000 Grad K
    static double LogLumMin = LogLumMin0;//    0.003
    static double LogLumMax = LogLumMax0;//    3E6

    static double AspectRatio;
    /**
     * Pixels per log10 unit. With the defaults, ScaleX = 800 / (5.0 - 3.4) = 500 and ScaleY = 653
     * / 9.0 ≈ 72.6.
     */
    static double ScaleX;
    static double ScaleY;
    /**
     * Signed pixel factors set in paintComponent. With DeviceXMin at 0, FaktX is -ScaleX, so
     * TransfoX puts LogTMin at the right edge and higher temperatures further left. FaktY likewise
     * makes higher luminosity appear higher on screen.
     */
    double FaktX;
    double FaktY;
    /**
     * ColorList and TempList are parallel, 8 entries each, ordered from hot to cold. initGraphics
     * fills them, and CreateBackground, DrawKoordinatensystem, DrawSterne and CreateBeispielSterne
     * all index them together.
     */
    Vector ColorList;
    float[] TempList;
    Font LegFont;
    Font AlterFont;
    Font ElementeFont;
    Font TextEingabeFont;

    /**
     * Vektor, der alle aktuell eingelenesenen Sterndaten enthaelt
     */
    static Vector Sterne = new Vector();
    /**
     *
     * Langlebige Sternendaten ( Geburtslinie)
     */
    static Sterndaten GeburtsLinie = new Sterndaten();

    // ****************************************************************
    // Hintergrundbild wird nur beim ersten Mal bzw. nach Zoom erzeugt
    // ****************************************************************
    boolean FirstTime = true;
    /**
     * paintComponent rebuilds the cached gradient background while FirstTime or newZoom is true,
     * then clears both flags. Otherwise it reuses HR_BackgroundImage as it is.
     */
    boolean newZoom = false;
    /**
     * Cached plot background with one gradient band per spectral interval, sized to the plot.
     * CreateBackground replaces it whenever it runs.
     */
    BufferedImage HR_BackgroundImage;

    // ************************
    // Flag fuer Bildertyp
    // ************************   
    static String ImageType = "png";

    // *************************************************
    // Flag fuer CPU ( zeitaufwendiges Rendering )
    // *************************************************
      static String CPU="FAST";


    // ***********
    // Bilder
    // ***********   
    static Image Nebel_HII;
    /**
     * GIF copies of the phase images, loaded through loadImage only when ImageType is not "png".
     * drawBilder then reads these instead of the PNG set.
     */
    static Image Nebel_Globule;
    static Image Nebel2Stern;
    static Image Stern_MS;
    static Image Stern_Riese;
    static Image Stern2Planetnebel;
    static Image Planetnebel;
    static Image WeisserZwerg;
    static Image SN_Ring;
    static Image SN_Rest;

    /**
     * PNG copies of the phase images, converted to ARGB BufferedImages by loadBufferedImage so
     * that their transparency survives the AlphaComposite drawing in drawBilder.
     */
    static BufferedImage Nebel_HII_png;
    static BufferedImage Nebel_Globule_png;
    static BufferedImage Nebel2Stern_png;
    static BufferedImage Stern_MS_png;
    static BufferedImage Stern_Riese_png;
    static BufferedImage Stern2Planetnebel_png;
    static BufferedImage Planetnebel_png;
    static BufferedImage WeisserZwerg_png;
    static BufferedImage SN_Ring_png;
    static BufferedImage SN_Rest_png;
    float radiusEndRiesenPhase;

    /**
     * Does nothing; setup happens in buildUI and in the AnimationPane constructor that buildUI
     * calls.
     */
    public HR()
    {
    }

    String Phase[] = new String[94];

    /**
     * Places every component with setBounds, relying on the null layout that main sets on the
     * content pane. The timer is created first because the button handlers call startAnimation and
     * stopAnimation. The AnimationPane is created next, and its constructor loads the default star
     * data. Then come the time slider, six transport buttons, two text fields, the toggle column,
     * the zoom radio pair and 44 mass checkboxes.
     */
    void buildUI(Container Zeichenfläche_Contentpane)
    {
        // **************************************************************
        // Timersteuerung der Animation
        // Inputparameter: Anzahl Bilder/sec.
        // **************************************************************
        int delay;
        // Converts the frame rate into a delay in milliseconds: 10 frames per second gives 100 ms
        // and 3 gives 333 ms. A rate of zero or less falls back to 100 ms, which avoids dividing
        // by zero.
        if (  BilderProSekunde > 0) {
            delay = 1000/BilderProSekunde; //  Millisec
        }else{
            delay = 100; //  Millisec 
        }
          // The timer calls this HR's actionPerformed, which is the animation loop.
          timer = new Timer(delay, this);
          // A zero initial delay makes the first tick fire as soon as startAnimation starts the
          // timer.
          timer.setInitialDelay(0);
          // With coalescing, ticks that pile up while painting lags are merged into one, so time
          // does not jump by several steps at once.
          timer.setCoalesce(true);
        // ************************************
        // Einfuegen des gesamten Zeichenbereichs
        // ************************************
        Zeichenfläche = new AnimationPane(this);
        // Under the null layout set in main, the BorderLayout constraint has no effect, and the
        // setBounds call below decides where the pane goes.
        Zeichenfläche_Contentpane.add(Zeichenfläche, BorderLayout.CENTER);
        // The pane is as large as the device range, 800 by 653 px by default, at (150, 2).
        Zeichenfläche.setBounds(ZeichenflächeX, ZeichenflächeY, (int) (DeviceXMax - DeviceXMin), (int) (DeviceYMax - DeviceYMin));
        Zeichenfläche.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLoweredBevelBorder(),
                BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        // ***********************************************
        // Abhaengig oder unabhaengig von Bildschirmmass ?
        // ********************************************
        scaleDependOnWX = Math.max(1, WX / 1024);
        scaleDependOnWY = Math.max(1, WY / 768);
        int StartX = 200 * scaleDependOnWX;
        int TextfeldAbstand = 100 * scaleDependOnWX;
        // Top of the control row, 15 px below the plot: 2 + 653 + 15 = 670 by default.
        int WertYGlobal = ZeichenflächeY + (int) (DeviceYMax - DeviceYMin) + 15;
        int ButtonAbstand = 50 * scaleDependOnWX; // Abstand der Buttons

        // ***************************************************** 
        // Slider ( logarithmisches Mapping im ChangeListener )
        // ********************************************************
        JSlider js_losl = new JSlider(JSlider.HORIZONTAL, 4000, 9000, 6000);
        // The slider value v stands for a step of 10^(v/1000) years, mapped in SliderListener.
        // 4000 gives 1e4 years and the default 6000 gives 1e6 years, which matches the starting
        // ZeitInkrement0.
        js_losl.setBounds(150, WertYGlobal + 42, 800 * scaleDependOnWX, 80);
        js_losl.setToolTipText("Zeitschritt der Animation in Mio Jahre (logarithmisch) ) ");
        js_losl.addChangeListener(new SliderListener());
        // The labels show the same values in millions of years: 4000 is 0.01 and 9000 is 1000.
        Hashtable labelTable = new Hashtable();
        labelTable.put(new Integer(4000), new JLabel("0.01"));
        labelTable.put(new Integer(5000), new JLabel("0.1"));
        labelTable.put(new Integer(6000), new JLabel("1"));
        labelTable.put(new Integer(7000), new JLabel("10"));
        labelTable.put(new Integer(8000), new JLabel("100"));
        labelTable.put(new Integer(9000), new JLabel("1000"));
        js_losl.setLabelTable(labelTable);
        js_losl.setPaintLabels(true);
        js_losl.setBorder(
                BorderFactory.createEmptyBorder(0, 0, 5, 0));
        Zeichenfläche_Contentpane.add(js_losl);
        // **************************************************************
        // Zeit-Vorw + Rueckw.+-Schritt + Stop-Button 
        // ***************************************************  
        int ButtonHoehe = 40 * scaleDependOnWX;
        int ButtonBreite = 40 * scaleDependOnWX;
        // ************************************************************
        final JButton button_RBKW = new JButton(new ImageIcon(HR.class.getResource("BKW.gif")));
        button_RBKW.setToolTipText("Starten oder Fortsetzen der Animation rückwaerts");
        button_RBKW.setBounds(StartX + ButtonAbstand, WertYGlobal, ButtonBreite, ButtonHoehe);
        // Runs the animation backwards. Both branches make the step negative, clear frozen and
        // start the timer; frozen has to be cleared before startAnimation, which refuses to start
        // while it is set.
        button_RBKW.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (frozen == true ) {
                    System.out.println("War angehalten und lege jetzt wieder los ");
                    ZeitInkrement = -1 * ZeitInkrement0;
                    frozen = false;
                    SingleAdvanceFWD = false;
                    SingleAdvanceBKW = false;
                    startAnimation();
                }else {
                    System.out.println("Laufe doch");
                    ZeitInkrement = -1*ZeitInkrement0;
                    frozen = false;
                    SingleAdvanceFWD = false;
                    SingleAdvanceBKW = false;
                    startAnimation();
                }
            }
        });
        Zeichenfläche_Contentpane.add(button_RBKW);

        // **********************************************
        // Einzelschritt vorwaerts und ruckwaerts
        //
        // **********************************************
        final JButton button_SRBKW = new JButton(new ImageIcon(HR.class.getResource("SingleBKW.gif")));
        button_SRBKW.setToolTipText("Starten oder Fortsetzen der Animation rückwaerts, 1 Zeitschritt"); 
        button_SRBKW.setBounds(StartX + ButtonAbstand * 2, WertYGlobal, ButtonBreite, ButtonHoehe);
        // Steps back once by ZeitInkrement0 and pauses. No bound check happens here;
        // DisplayPossible filters the rows at the next paint.
        button_SRBKW.addActionListener(new ActionListener()
        {
            @Override
                        public void actionPerformed(ActionEvent e)
            {
                // --Zeit Diskretes Zeitintervall  um ZeitInkrement0 veraendern.
                    Zeit = Zeit - ZeitInkrement0;
                    frozen = true;
                    stopAnimation();
                    Zeichenfläche.repaint();
            }
        });
        Zeichenfläche_Contentpane.add(button_SRBKW);
        // ////////////////////////
        final JButton button_Pause = new JButton(new ImageIcon(HR.class.getResource("Pause.gif")));
        button_Pause.setToolTipText("Anhalten der Animation");
        button_Pause.setBounds(StartX + ButtonAbstand * 3, WertYGlobal, ButtonBreite, ButtonHoehe);
        // Pauses without touching Zeit, so a later run continues from the same time.
        button_Pause.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // *************************************************
                // Anhalten, aktuelle Zeit beibehalten
                // **************************************************
                if (frozen == true) System.out.println("War schon angehalten");
                else {
                    frozen = true;
                    stopAnimation();
                    System.out.println("Anhalten und Zeit auf aktuellem Wert belassen");
                }
            }
        });
        Zeichenfläche_Contentpane.add(button_Pause);
        // ////////////////////////
        final JButton button_Stop = new JButton(new ImageIcon(HR.class.getResource("STOP.gif")));
        button_Stop.setToolTipText("Anhalten der Animation und zuruecksetzten auf Start");
        button_Stop.setBounds(StartX + ButtonAbstand * 4, WertYGlobal, ButtonBreite, ButtonHoehe);
        // Pauses and rewinds Zeit to StartZeit. Both branches repaint, because no running timer is
        // left to do it.
        button_Stop.addActionListener(new ActionListener()
        {
            @Override
                        public void actionPerformed(ActionEvent e)
            {
                // *************************************************
                // Anhalten und Zeit auf Startwert zuruecksetzen
                // **************************************************
                if (frozen == true) {
                    System.out.println("war schon angehalten");
                    Zeit = StartZeit;
                    Zeichenfläche.repaint();
                } else {
                    frozen = true;
                    stopAnimation();
                    Zeit = StartZeit;
                    System.out.println("Anhalten und Zeit auf StartZeit zuruecksetzen");
                    Zeichenfläche.repaint();
                }
            }
        });
        Zeichenfläche_Contentpane.add(button_Stop);
        // **********************************************
        // ***********************************************
        final JButton button_SFW = new JButton(new ImageIcon(HR.class.getResource("SingleFWD.gif")));
        button_SFW.setToolTipText("Starten oder Fortsetzen der Animation vorwaerts, 1 Zeitschritt");
        button_SFW.setBounds(StartX + ButtonAbstand * 5, WertYGlobal, ButtonBreite, ButtonHoehe);
        // Steps forward once by ZeitInkrement0 and pauses. Like the backward step, Zeit is not
        // clamped here.
        button_SFW.addActionListener(new ActionListener()
        {
            @Override
                        public void actionPerformed(ActionEvent e)
            {
                    Zeit = Zeit + ZeitInkrement0;
                    frozen = true;
                    stopAnimation();
                    SingleAdvanceFWD = false;
                    Zeichenfläche.repaint();            
               
            }
        });
        Zeichenfläche_Contentpane.add(button_SFW);
        final JButton button_FW = new JButton(new ImageIcon(HR.class.getResource("FWD.gif")));
        button_FW.setToolTipText("Starten oder Fortsetzen der Animation");
        button_FW.setBounds(StartX + ButtonAbstand * 6, WertYGlobal, ButtonBreite, ButtonHoehe);
        // Runs forwards. ZeitInkrement takes the positive step size, which also reverses a
        // backward run in progress.
        button_FW.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (frozen == true) {
                    System.out.println("War angehalten und lege jetzt wieder los ");
                    ZeitInkrement = ZeitInkrement0;
                    frozen = false;
                    SingleAdvanceFWD = false;
                    SingleAdvanceBKW = false;
                    startAnimation();
                } else {
                    System.out.println("Laufe doch");
                    ZeitInkrement = ZeitInkrement0;
                    frozen = false;
                    SingleAdvanceFWD = false;
                    SingleAdvanceBKW = false;
                    startAnimation();
                }
            }
        });
        Zeichenfläche_Contentpane.add(button_FW);
        // ********************************************************
        // TextFenster fuer ParameterEingabe
        // ********************************************************
        Component comp1 = new JLabel("Zeit");
        comp1.setBounds(StartX + TextfeldAbstand + 7 * ButtonAbstand - 45, WertYGlobal, 50, 40);
        Zeichenfläche_Contentpane.add(comp1);
        // The field starts with the integer value of Zeit at build time; later timer ticks do not
        // update it.
        JTextField jtf_Zeit = new JTextField(Integer.toString((int) Zeit));
        jtf_Zeit.setToolTipText("Eingabe der aktuellen Zeit in Mio. Jahren");
        jtf_Zeit.setBounds(StartX + TextfeldAbstand + 7 * ButtonAbstand, WertYGlobal, 50, 40);
        Font AlterFont = new Font("Helvetica", Font.BOLD, 12);
        jtf_Zeit.setFont(AlterFont);
        jtf_Zeit.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                String text = ((JTextField) e.getSource()).getText();
                // Typed values are millions of years, so "4600" sets Zeit to 4.6e9. Anything above
                // ZeitEnde is clamped. A non-numeric entry makes parseFloat throw before Zeit
                // changes.
                Zeit = 1000000f * Float.parseFloat(text);
                if (Zeit > ZeitEnde) {
                    Zeit = ZeitEnde;
                }
                if (frozen == true) {
                    Zeichenfläche.repaint();
                }
            }
        });
        Zeichenfläche_Contentpane.add(jtf_Zeit);
        // ==============================================            
        Component comp2 = new JLabel("B/sec");
        comp2.setBounds(StartX + TextfeldAbstand * 2 - 45 + 8 * ButtonAbstand, WertYGlobal, 50, 40);
        Zeichenfläche_Contentpane.add(comp2);
        JTextField jtf_BilderProSekunde = new JTextField(Integer.toString(BilderProSekunde), 20);
        jtf_BilderProSekunde.setToolTipText("Eingabe der Anzahl Bilder pro Sekunde");
        jtf_BilderProSekunde.setBounds(StartX + TextfeldAbstand * 2 + 8 * ButtonAbstand, WertYGlobal, 50, 40);
        jtf_BilderProSekunde.setFont(AlterFont);
        jtf_BilderProSekunde.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                        // The new rate takes effect through setDelay even while the timer runs: 25
                        // gives 40 ms, and 0 or a negative value gives 100 ms.
                        BilderProSekunde = Integer.parseInt(((JTextField)e.getSource()).getText());  
                        int delay;
                    if (  BilderProSekunde > 0) {
                        delay = 1000/BilderProSekunde;
                    }  else  {
                        delay = 100;
                    } 
                    timer.setDelay(delay);               
                if (frozen == true) {
                    Zeichenfläche.repaint();
                }
            }
        });
        Zeichenfläche_Contentpane.add(jtf_BilderProSekunde);

        // **********************************************************
        // ToggleButtons :Buttonsteuerung von Zeitmode,Stern,Trajektorie
        // **********************************************************
        int ToggleX = WX - 59;
        // Each toggle goes at y = 5 + ToggleAbstand * ToggleNr + GruppenAbstandSumme, with
        // ToggleNr advanced inside setBounds and the sum grown by 14 between groups. So the first
        // button sits at y 5, the second (new group) at 5 + 33 + 14 = 52 and the third at 85.
        int ToggleAbstand = 33 * scaleDependOnWY;
        int ToggleNr = 0; // laufende Nummer des Buttons
        int GruppenAbstand = 14 * scaleDependOnWY; // Abstand zwischen Buttongruppen
        int GruppenAbstandSumme = 0; // aufsummierter Gruppenabstand
        int ToggleBreite = 40 * scaleDependOnWX;
        int ToggleHoehe = 30 * scaleDependOnWY;

        // ****************************************************
        // Zeitmode : Sterndarstellung für AlterSt<ZeitS  oder AlterSt>ZeitS
        // **************************************************** 
        final JButton toggleButton_ZeitMode = new JButton(new ImageIcon(HR.class.getResource("ZeitModus.gif")));
        toggleButton_ZeitMode.setToolTipText("Darstellung Sternalter > aktuelle Zeit oder < aktuelle Zeit");
        toggleButton_ZeitMode.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, ToggleBreite, ToggleHoehe);
        // Border convention for every toggle: lowered means the feature is on, raised means off.
        // The starting border mirrors the flag's current value.
        if (DisplayZeitModusNormal == true) toggleButton_ZeitMode.setBorder(BorderFactory.createLoweredBevelBorder());
        else toggleButton_ZeitMode.setBorder(BorderFactory.createRaisedBevelBorder());
        // Every toggle handler below follows this pattern: flip a static flag, swap the bevel, and
        // repaint only when frozen.
        toggleButton_ZeitMode.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractButton abstractButton = (AbstractButton) e.getSource();

                if (DisplayZeitModusNormal == true ) {
                    DisplayZeitModusNormal = false;
                    abstractButton.setBorder(BorderFactory.createRaisedBevelBorder());
                    if (frozen == true) {
                        Zeichenfläche.repaint();
                    }
                } else {
                    DisplayZeitModusNormal = true;
                    abstractButton.setBorder(BorderFactory.createLoweredBevelBorder());
                    if (frozen == true) {
                        Zeichenfläche.repaint();
                    }
                }
            }
        });
        Zeichenfläche_Contentpane.add(toggleButton_ZeitMode);

        // ****************************************************
        //  Farbiger Hintergrund
        // **************************************************** 
        GruppenAbstandSumme = GruppenAbstandSumme + GruppenAbstand;
        // Switches the colour gradient. When it is off, paintComponent covers the cached
        // background with light grey.
        final JButton toggleButton_FarbigenHintergrund = new JButton(new ImageIcon(HR.class.getResource("HintergrundDefault.gif")));
        toggleButton_FarbigenHintergrund.setToolTipText("Darstellen eines farbigen Hintergrundes");
        toggleButton_FarbigenHintergrund.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, ToggleBreite, ToggleHoehe);
        if (DisplayFarbigenHintergrund == true) toggleButton_FarbigenHintergrund.setBorder(BorderFactory.createLoweredBevelBorder());
        else toggleButton_FarbigenHintergrund.setBorder(BorderFactory.createRaisedBevelBorder());

        toggleButton_FarbigenHintergrund.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractButton abstractButton = (AbstractButton) e.getSource();
                if (DisplayFarbigenHintergrund == true ) {
                    DisplayFarbigenHintergrund = false;
                    abstractButton.setBorder(BorderFactory.createRaisedBevelBorder());
                    if (frozen == true) {
                        Zeichenfläche.repaint();
                    }
                } else {
                    DisplayFarbigenHintergrund = true;
                    abstractButton.setBorder(BorderFactory.createLoweredBevelBorder());
                    if (frozen == true) {
                        Zeichenfläche.repaint();
                    }
                }
            }
        });
        Zeichenfläche_Contentpane.add(toggleButton_FarbigenHintergrund);
        // **************************************************************************
        // Sternfarbe
        // **************************************************************************   
        final JButton toggleButton_SternFarbe = new JButton(new ImageIcon(HR.class.getResource("SternFarbe.gif")));
        toggleButton_SternFarbe.setToolTipText("Sterne farbig/grau auf grauem/arbigen Untergrund ");
        toggleButton_SternFarbe.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, ToggleBreite, ToggleHoehe);
        if (DisplaySternFarbe == true ) toggleButton_SternFarbe.setBorder(BorderFactory.createLoweredBevelBorder());
        else toggleButton_SternFarbe.setBorder(BorderFactory.createRaisedBevelBorder());
        // Switches between colouring each star disc by its temperature band from TempList and
        // ColorList, and plain grey or dark grey.
        toggleButton_SternFarbe.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractButton abstractButton = (AbstractButton) e.getSource();
                if (DisplaySternFarbe == true ) {
                    DisplaySternFarbe = false;
                    abstractButton.setBorder(BorderFactory.createRaisedBevelBorder());
                    if (frozen == true) {
                        Zeichenfläche.repaint();
                    }
                } else {
                    DisplaySternFarbe = true;
                    abstractButton.setBorder(BorderFactory.createLoweredBevelBorder());
                    if (frozen == true) {
                        Zeichenfläche.repaint();
                    }
                }
            }
        });
        Zeichenfläche_Contentpane.add(toggleButton_SternFarbe);

        // **************************************************************************
        // Kernbrennstoffe
        // **************************************************************************
        GruppenAbstandSumme = GruppenAbstandSumme + GruppenAbstand;
        // Switches the stacked H, He, C12 and O16 bars drawn by CreateKernbrennAnteil for each
        // displayed star.
        final JButton toggleButton_KernBrennStoffe = new JButton(new ImageIcon(HR.class.getResource("Kernbrennstoff.gif")));
        toggleButton_KernBrennStoffe.setToolTipText("Anteil der Kernbrenstoffe H, He, C12 und O16 ");
        toggleButton_KernBrennStoffe.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, ToggleBreite, ToggleHoehe);
        if (DisplayKernBrennStoffe == true ) toggleButton_KernBrennStoffe.setBorder(BorderFactory.createLoweredBevelBorder());
        else toggleButton_KernBrennStoffe.setBorder(BorderFactory.createRaisedBevelBorder());
        toggleButton_KernBrennStoffe.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractButton abstractButton = (AbstractButton) e.getSource();
                if (DisplayKernBrennStoffe == true ) {
                    DisplayKernBrennStoffe = false;
                    abstractButton.setBorder(BorderFactory.createRaisedBevelBorder());
                } else {
                    DisplayKernBrennStoffe = true;
                    abstractButton.setBorder(BorderFactory.createLoweredBevelBorder());
                }
                if (frozen == true) {
                    Zeichenfläche.repaint();
                }
            }
        });

        Zeichenfläche_Contentpane.add(toggleButton_KernBrennStoffe);

        // **************************************************************************
        // Aktuelles Kernelement
        // **************************************************************************
        GruppenAbstandSumme = GruppenAbstandSumme + GruppenAbstand;
        // Switches the coloured outline that DrawSterne draws around each disc to show which fuel
        // is burning in the core.
        final JButton toggleButton_KernBrennPhase = new JButton(new ImageIcon(HR.class.getResource("BrennPhase.gif")));
        toggleButton_KernBrennPhase.setToolTipText("Element, das im Kernverbrannt wird ");
        toggleButton_KernBrennPhase.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, ToggleBreite, ToggleHoehe);
        if (DisplayKernBrennPhase == true ) toggleButton_KernBrennPhase.setBorder(BorderFactory.createLoweredBevelBorder());
        else toggleButton_KernBrennPhase.setBorder(BorderFactory.createRaisedBevelBorder());

        toggleButton_KernBrennPhase.addActionListener(
                new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractButton abstractButton = (AbstractButton) e.getSource();
                if (DisplayKernBrennPhase == true ) {
                    DisplayKernBrennPhase = false;
                    abstractButton.setBorder(BorderFactory.createRaisedBevelBorder());
                } else {
                    DisplayKernBrennPhase = true;
                    abstractButton.setBorder(BorderFactory.createLoweredBevelBorder());
                }
                if (frozen == true) {
                    Zeichenfläche.repaint();
                }
            }
        });
        Zeichenfläche_Contentpane.add(toggleButton_KernBrennPhase);

        // **************************************************************************
        //  Massenverlust symbolisiert als schwarzer Innenkreis
        // **************************************************************************
        final JButton toggleButton_MassenVerlust = new JButton(new ImageIcon(HR.class.getResource("MassenVerlust.gif")));
        // Switches the black inner disc that DrawSterne sizes by the fraction of mass lost.
        toggleButton_MassenVerlust.setToolTipText("Massenverlust als schwarzer Innenkreis");
        toggleButton_MassenVerlust.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, ToggleBreite, ToggleHoehe);
        if (DisplayMassenVerlust == true ) toggleButton_MassenVerlust.setBorder(BorderFactory.createLoweredBevelBorder());
        else toggleButton_MassenVerlust.setBorder(BorderFactory.createRaisedBevelBorder());
        toggleButton_MassenVerlust.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractButton abstractButton = (AbstractButton) e.getSource();
                if (DisplayMassenVerlust == true)   {
                    abstractButton.setBorder(BorderFactory.createRaisedBevelBorder());
                    DisplayMassenVerlust = false;
                } else {
                    DisplayMassenVerlust = true;
                    abstractButton.setBorder(BorderFactory.createLoweredBevelBorder());
                }
                if (frozen == true) {
                    Zeichenfläche.repaint();
                }
            }
        });
        Zeichenfläche_Contentpane.add(toggleButton_MassenVerlust);
        // **************************************************************************
        // Sternlegende
        // **************************************************************************
        GruppenAbstandSumme = GruppenAbstandSumme + GruppenAbstand;
        // Switches the temperature, luminosity and mass labels from DrawSternLegende, plus the age
        // readout when exactly one star is shown.
        final JButton toggleButton_SternLegende = new JButton(new ImageIcon(HR.class.getResource("SternLegende.gif")));
        toggleButton_SternLegende.setToolTipText("Individuelle Temperatur und Helligkeit");
        toggleButton_SternLegende.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, ToggleBreite, ToggleHoehe);
        if (DisplaySternLegende == true ) toggleButton_SternLegende.setBorder(BorderFactory.createLoweredBevelBorder());
        else toggleButton_SternLegende.setBorder(BorderFactory.createRaisedBevelBorder());
        toggleButton_SternLegende.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractButton abstractButton = (AbstractButton) e.getSource();
                if (DisplaySternLegende == true )   {
                    DisplaySternLegende = false;
                    abstractButton.setBorder(BorderFactory.createRaisedBevelBorder());
                } else {
                    DisplaySternLegende = true;
                    abstractButton.setBorder(BorderFactory.createLoweredBevelBorder());
                }
                if (frozen == true) {
                    Zeichenfläche.repaint();
                }
            }
        });

        Zeichenfläche_Contentpane.add(toggleButton_SternLegende);

        // **************************************************     
        // Temperatur im kleinen Stern
        // *************************************************** 
        final JButton toggleButton_KernTemperatur = new JButton(new ImageIcon(HR.class.getResource("SternKerntemperatur.gif")));
        // Switches the core temperature printed by DrawSterne inside each disc, in millions of the
        // table's unit.
        toggleButton_KernTemperatur.setToolTipText("Kerntemperatur in Mio\u00dd C");
        toggleButton_KernTemperatur.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, ToggleBreite, ToggleHoehe);
        if (DisplaySternKernTemperatur == true) toggleButton_KernTemperatur.setBorder(BorderFactory.createLoweredBevelBorder());
        else toggleButton_KernTemperatur.setBorder(BorderFactory.createRaisedBevelBorder());
        toggleButton_KernTemperatur.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractButton abstractButton = (AbstractButton) e.getSource();
               if (DisplaySternKernTemperatur == true )   {
                    DisplaySternKernTemperatur = false;
                    abstractButton.setBorder(BorderFactory.createRaisedBevelBorder());
                } else {
                    DisplaySternKernTemperatur = true;
                    abstractButton.setBorder(BorderFactory.createLoweredBevelBorder());
                }
                if (frozen == true) {
                    Zeichenfläche.repaint();
                }
            }
        });

        Zeichenfläche_Contentpane.add(toggleButton_KernTemperatur);

        // **************************************************
        // Sternradius als Kreisgroesse 
        // ***************************************************  
        GruppenAbstandSumme = GruppenAbstandSumme + GruppenAbstand;
        // Switches disc sizes between a fixed 12 px and 12 + 12 * RelRadius. DrawSterne,
        // DrawSternLegende, CreateBeispielSterne and drawBilder read it.
        final JButton toggleButton_Radius= new JButton(new ImageIcon(HR.class.getResource("SternRadius.gif")));
        toggleButton_Radius.setToolTipText("Sternscheibe entspr. Logarithmus des Sternradius (Rpix + c*log10(R/Rsun))");
        toggleButton_Radius.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, ToggleBreite, ToggleHoehe);
        if (DisplaySternRadius == true ) toggleButton_Radius.setBorder(BorderFactory.createLoweredBevelBorder());
        else toggleButton_Radius.setBorder(BorderFactory.createRaisedBevelBorder());
        toggleButton_Radius.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractButton abstractButton = (AbstractButton) e.getSource();
                if (DisplaySternRadius == true )   {
                    DisplaySternRadius = false;
                    abstractButton.setBorder(BorderFactory.createRaisedBevelBorder());
                } else {
                    DisplaySternRadius = true;
                    abstractButton.setBorder(BorderFactory.createLoweredBevelBorder());
                }
                if (frozen == true) {
                    Zeichenfläche.repaint();
                }
            }
        });
        Zeichenfläche_Contentpane.add(toggleButton_Radius);

        // **************************************************     
        // Stern und Trajektorie nur bei Start- und Endzeit zeichnen
        // *************************************************** 
        final JButton toggleButton_StartEndStern = new JButton(new ImageIcon(HR.class.getResource("StartEndStern.gif")));
        // Switches the first-and-last-only drawing of star discs and images.
        toggleButton_StartEndStern.setToolTipText("Trajektorie mit Sterndarstellung nur am Anfang und Ende");
        toggleButton_StartEndStern.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, ToggleBreite, ToggleHoehe);
        if (DisplayStartEndStern == true) toggleButton_StartEndStern.setBorder(BorderFactory.createLoweredBevelBorder());
        else toggleButton_StartEndStern.setBorder(BorderFactory.createRaisedBevelBorder());
        toggleButton_StartEndStern.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractButton abstractButton = (AbstractButton) e.getSource();
               if (DisplayStartEndStern == true )   {
                    DisplayStartEndStern = false;
                    abstractButton.setBorder(BorderFactory.createRaisedBevelBorder());
                } else {
                    DisplayStartEndStern = true;
                    abstractButton.setBorder(BorderFactory.createLoweredBevelBorder());
                }
                if (frozen == true) {
                    Zeichenfläche.repaint();
                }
            }
        });

        Zeichenfläche_Contentpane.add(toggleButton_StartEndStern);

        // ************************************************** 
        // Bekannte Sternarten
        // *************************************************** 
        GruppenAbstandSumme = GruppenAbstandSumme + GruppenAbstand;
        // Switches the 14 fixed example stars drawn by CreateBeispielSterne.
        final JButton toggleButton_Stern = new JButton(new ImageIcon(HR.class.getResource("BeispielSterne.gif")));
        toggleButton_Stern.setToolTipText("Darstellung heller, bekannter Sterne");
        toggleButton_Stern.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, ToggleBreite, ToggleHoehe);
        if (DisplaySternBeispiel == true) toggleButton_Stern.setBorder(BorderFactory.createLoweredBevelBorder());
        else toggleButton_Stern.setBorder(BorderFactory.createRaisedBevelBorder());
        toggleButton_Stern.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractButton abstractButton = (AbstractButton) e.getSource();
                if (DisplaySternBeispiel == true )   {
                    DisplaySternBeispiel = false;
                    abstractButton.setBorder(BorderFactory.createRaisedBevelBorder());
                } else {
                    DisplaySternBeispiel = true;
                    abstractButton.setBorder(BorderFactory.createLoweredBevelBorder());
                }
                if (frozen == true) {
                    Zeichenfläche.repaint();
                }
            }
        });

        Zeichenfläche_Contentpane.add(toggleButton_Stern);

        // **************************************************     
        // Hr Regionen (Weisse Zwerge, Hauptreihe etc.)
        // **************************************************     
        final JButton toggleButton_HrRegion = new JButton(new ImageIcon(HR.class.getResource("HrRegionen.gif")));
        // Switches the translucent white-dwarf, main-sequence and giant regions drawn by
        // CreateBeispielHr.
        toggleButton_HrRegion.setToolTipText("Darstellung der Regionen des HR");
        toggleButton_HrRegion.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, ToggleBreite, ToggleHoehe);
        if (DisplayHrRegion == true) toggleButton_HrRegion.setBorder(BorderFactory.createLoweredBevelBorder());
        else toggleButton_HrRegion.setBorder(BorderFactory.createRaisedBevelBorder());
        toggleButton_HrRegion.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractButton abstractButton = (AbstractButton) e.getSource();
                if (DisplayHrRegion == true )   {
                    DisplayHrRegion = false;
                    abstractButton.setBorder(BorderFactory.createRaisedBevelBorder());
                } else  {
                    DisplayHrRegion = true;
                    abstractButton.setBorder(BorderFactory.createLoweredBevelBorder());
                }
                if (frozen == true) {
                    Zeichenfläche.repaint();
                }
            }
        });

        Zeichenfläche_Contentpane.add(toggleButton_HrRegion);
        // **************************************************** 
        //Geburtslinie
        // *************************************************** 
        final JButton toggleButton_GeburtsLinie = new JButton(new ImageIcon(HR.class.getResource("SternGeburtsLinie.gif")));
        // Switches the magenta birth line read from the birth-line file.
        toggleButton_GeburtsLinie.setToolTipText("Geburtslinie");
        toggleButton_GeburtsLinie.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, ToggleBreite, ToggleHoehe);
        if (DisplayGeburtsLinie == true) toggleButton_GeburtsLinie.setBorder(BorderFactory.createLoweredBevelBorder());
        else toggleButton_GeburtsLinie.setBorder(BorderFactory.createRaisedBevelBorder());
        toggleButton_GeburtsLinie.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractButton abstractButton = (AbstractButton) e.getSource();
                if ( DisplayGeburtsLinie == true)    {
                    abstractButton.setBorder(BorderFactory.createRaisedBevelBorder());
                    DisplayGeburtsLinie = false;
                }else{
                    DisplayGeburtsLinie = true;
                    abstractButton.setBorder(BorderFactory.createLoweredBevelBorder());
                }
                if (frozen == true) {
                    Zeichenfläche.repaint();
                }
            }
        });
        Zeichenfläche_Contentpane.add(toggleButton_GeburtsLinie);

        // ****************************************************************
        // Vor Hauptreihe
        // ****************************************************************
        // ===========================================
        final JButton toggleButton_Praehauptreihe = new JButton(new ImageIcon(HR.class.getResource("HR_prae_Hauptreihe.gif")));
        // The on/off state here is StartZeit itself, not a boolean flag.
        toggleButton_Praehauptreihe.setToolTipText("Vorhauptreihenentwicklung ( nicht alle Startmassen! )");       
        GruppenAbstandSumme = GruppenAbstandSumme + GruppenAbstand;
        toggleButton_Praehauptreihe.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, ToggleBreite, ToggleHoehe);
        if (StartZeit < 0f) {
            toggleButton_Praehauptreihe.setBorder(BorderFactory.createLoweredBevelBorder());
        } else {
            toggleButton_Praehauptreihe.setBorder(BorderFactory.createRaisedBevelBorder());
        }
        toggleButton_Praehauptreihe.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractButton abstractButton = (AbstractButton) e.getSource();
                // Toggles StartZeit between 1 and -8e7 years. A negative StartZeit makes
                // StartIndex begin at row 0, and it lets DisplayPossible admit the negative
                // pre-main-sequence ages that initData produces. Zeit itself is not changed, so
                // the Stop button shows the new start.
                if (StartZeit < 0.0f) {
                    abstractButton.setBorder(BorderFactory.createRaisedBevelBorder());
                    StartZeit = 1.0f;
                } else {
                    StartZeit = -80000000f;
                    abstractButton.setBorder(BorderFactory.createLoweredBevelBorder());
                }
                // Anzeige mit neuer Startzeit neu zeichnen
                if (frozen == true) {
                    Zeichenfläche.repaint();
               }
            }
        });
        Zeichenfläche_Contentpane.add(toggleButton_Praehauptreihe);

        // ****************************************************************
        // Spaete Phase
        // ****************************************************************
        final JButton toggleButton_Spaetphase = new JButton(new ImageIcon(HR.class.getResource("HR_post_Hauptreihe.gif")));
        // Switches DisplaySpaetPhase, which extends the drawable row range into the
        // post-main-sequence rows.
        toggleButton_Spaetphase.setToolTipText("Späte Phasen ( Nur schematisch, keine numerischen Daten)");       

        toggleButton_Spaetphase.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, ToggleBreite, ToggleHoehe);
        if (DisplaySpaetPhase == true) toggleButton_Spaetphase.setBorder(BorderFactory.createLoweredBevelBorder());
        else toggleButton_Spaetphase.setBorder(BorderFactory.createRaisedBevelBorder());
        toggleButton_Spaetphase.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractButton abstractButton = (AbstractButton) e.getSource();
                if ( DisplaySpaetPhase == true)       {
                    abstractButton.setBorder(BorderFactory.createRaisedBevelBorder());
                    DisplaySpaetPhase = false;
                } else {
                    DisplaySpaetPhase = true;
                    abstractButton.setBorder(BorderFactory.createLoweredBevelBorder());
                }
                if (frozen == true) {
                    Zeichenfläche.repaint();
                }
            }
        });

        Zeichenfläche_Contentpane.add(toggleButton_Spaetphase);
        

        // ****************************************************************
        // Images
        // ****************************************************************
        final JButton toggleButton_Image = new JButton(new ImageIcon(HR.class.getResource("SternImage.gif")));
        // Switches drawBilder's phase images. While it is on, paintComponent skips the discs,
        // legends and fuel bars.
        toggleButton_Image.setToolTipText("Beispielhafte Phasen als Bilder (Quelle: ESO, STSCI");
        GruppenAbstandSumme = GruppenAbstandSumme + GruppenAbstand;
        toggleButton_Image.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, ToggleBreite, ToggleHoehe);
        if (DisplayImages == true) toggleButton_Image.setBorder(BorderFactory.createLoweredBevelBorder());
        else toggleButton_Image.setBorder(BorderFactory.createRaisedBevelBorder());
        toggleButton_Image.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractButton abstractButton = (AbstractButton) e.getSource();
                if ( DisplayImages==true)       {
                    abstractButton.setBorder(BorderFactory.createRaisedBevelBorder());
                    DisplayImages = false;
                } else {
                    DisplayImages = true;
                    abstractButton.setBorder(BorderFactory.createLoweredBevelBorder());
                }
                if (frozen == true) {
                    Zeichenfläche.repaint();
                }
            }
        });
        Zeichenfläche_Contentpane.add(toggleButton_Image);

        // ************************************************
        // Zooms
        // *************************************************
       final JRadioButton rb_ZoomOut = new JRadioButton(new ImageIcon(HR.class.getResource("ZoomOutDeselected.gif")));
        // Each radio shows its selected icon when chosen, so the state is visible without the
        // bevel borders used by the toggles.
        rb_ZoomOut.setSelectedIcon(new ImageIcon(HR.class.getResource("ZoomOut.gif")));
        rb_ZoomOut.setToolTipText("Verkleinern in Potenzen von 2");
        GruppenAbstandSumme = GruppenAbstandSumme + GruppenAbstand;
        rb_ZoomOut.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme, 50, 39);
        rb_ZoomOut.setActionCommand("ZoomOut");
        
       final JRadioButton rb_ZoomIn = new JRadioButton(new ImageIcon(HR.class.getResource("ZoomInDeselected.gif")));
        rb_ZoomIn.setSelectedIcon(new ImageIcon(HR.class.getResource("ZoomIn.gif")));
        rb_ZoomIn.setToolTipText("Vergroessern in Potenzen von 2");
        rb_ZoomIn.setBounds(ToggleX, 5 + (ToggleAbstand * ToggleNr++) + GruppenAbstandSumme +9, 50, 39);
        rb_ZoomIn.setActionCommand("ZoomIn");
        // Matches the initial ZoomIn = true.
        rb_ZoomIn.setSelected(true);
        
       // Sets the starting borders only. RadioListener later changes just the flags, and the
       // selected icons show which mode is active.
       if(ZoomIn==true) {
            rb_ZoomIn.setBorder(BorderFactory.createLoweredBevelBorder());
            rb_ZoomOut.setBorder(BorderFactory.createRaisedBevelBorder());
      } else {
            rb_ZoomIn.setBorder(BorderFactory.createRaisedBevelBorder());
            rb_ZoomOut.setBorder(BorderFactory.createLoweredBevelBorder());           
       }

        // The group makes the two radios mutually exclusive.
        ButtonGroup group = new ButtonGroup();
        group.add(rb_ZoomIn);
        group.add(rb_ZoomOut);

        // gemeinsamer Listener fuer beide Zoom-Buttons
        RadioListener RBListener = new RadioListener();
        // One listener serves both radios and tells them apart by the action commands set above.
        rb_ZoomIn.addActionListener(RBListener);
        rb_ZoomOut.addActionListener(RBListener);

        Zeichenfläche_Contentpane.add(rb_ZoomIn);
        Zeichenfläche_Contentpane.add(rb_ZoomOut);

      // **************************************************      
        // Mausklick: Zoom um den angeklickten Punkt
        //***************************************************
         Zeichenfläche.addMouseListener(new HRMouseAdapter(this));


        // ******************************************      
        // Auswahlbutton fuer Sternmaassen
        // ****************************************** 
        Vector NomaleListe = new Vector();

    // The mass labels and checkboxes are placed relative to the content pane's insets, in the
    // strip left of the drawing pane.
    Insets insets = Zeichenfläche_Contentpane.getInsets();
       JLabel label_AuswahlMassen = new JLabel("Masse in Sonnenmassen");
       label_AuswahlMassen.setBounds(insets.left, insets.top, 144, 22);
       label_AuswahlMassen.setHorizontalTextPosition(SwingConstants.CENTER);
    Zeichenfläche_Contentpane.add(label_AuswahlMassen);
        JLabel label_AuswahlMassenMetallizitat = new JLabel("Z=0.02          Z=0.001");
       label_AuswahlMassenMetallizitat.setBounds(insets.left, 25 + insets.top, 144, 22);
       label_AuswahlMassenMetallizitat.setHorizontalTextPosition(SwingConstants.CENTER);
    Zeichenfläche_Contentpane.add(label_AuswahlMassenMetallizitat);

       // Font size grows with the height scale factor, for example 11 at the default and 22 at WY
       // 1536.
       Font TableNrFont = new Font("Helvetica", Font.BOLD, 11 * scaleDependOnWY);
       int y1 = 40;
       int CheckBoxAbstand =  31 * scaleDependOnWY;
       int InsetsOffset = 5;
        int ReferenceMassenIndex=0;
        // Builds one checkbox per table in two columns. At index 22, y1 resets, the x offset moves
        // from 5 to 74 and ReferenceMassenIndex restarts the row count. For example, i = 25 lands
        // at y = (25 - 22) * 31 + 40 + insets.top = 133 + insets.top.
        for(int i = 0; i < AnzahlTables; i++) {
            if (i == 22) { // Wechsel zur zweiten Spalte
                y1 = 40;
                InsetsOffset = InsetsOffset + 69;
                ReferenceMassenIndex = i;
            }
        // Labels come from Table2Mass, so main must fill it before buildUI. The action command "M"
        // + i is what MasseListener matches. The default box at DefaultTableNr - 1 (index 19) is
        // later only marked selected, which fires no ActionEvent; the AnimationPane constructor
        // has already loaded and enabled that star.
        NomaleListe.addElement(new JCheckBox(Table2Mass[i]));
        Zeichenfläche_Contentpane.add((JCheckBox) NomaleListe.elementAt(i));
            int yOffset=insets.top;
        int yPos =(i - ReferenceMassenIndex) * CheckBoxAbstand + y1 + yOffset;
         ((JCheckBox) NomaleListe.elementAt(i)).setToolTipText("SternMasse=" + Table2Mass[i] + " Sonnenmassen");
         ((JCheckBox) NomaleListe.elementAt(i)).setFont(TableNrFont);
        ((JCheckBox)NomaleListe.elementAt(i)).setBounds(InsetsOffset + insets.left, yPos, 68, 28);
             ((JCheckBox) NomaleListe.elementAt(i)).addActionListener(new MasseListener());
         ((JCheckBox) NomaleListe.elementAt(i)).setActionCommand("M" + String.valueOf(i));

         ((JCheckBox) NomaleListe.elementAt(i)).setSelected(false);
        }
        // Defaultwert fuer Anzeigestern
         ((JCheckBox)NomaleListe.elementAt(DefaultTableNr - 1)).setSelected(true);
    // **********************************************
    //Ende Check- und Radiobuttons ( Auswahl Sternmassen
    // **********************************************

}

    // ==================================================================
    // Starten und Stoppen des Timers
    // ==================================================================
    public synchronized void startAnimation()
    {
        // Deliberately does nothing while frozen, so resuming after deiconify or a slider change
        // does not override a pause. Otherwise it starts the timer only if it is not already
        // running.
        if (frozen) {
            // Do not start animating.
        }
        else {
            // Start animating.
            if (!timer.isRunning()) {
                timer.start();
            }
        }
    }
     
    // ==================================================================

    public synchronized void stopAnimation()
    {
        // Synchronized together with startAnimation so the isRunning check and the stop happen as
        // one step.
        if (timer.isRunning()) {
            timer.stop();
        }
    }

    // ==================================================================
    // ActionListener fuer Timerevent ( Hauptschleife der Animation )
    // ==================================================================
    public void actionPerformed(ActionEvent e)
    {
        // ==========================================================
        // Zeit wird bei jedem Timerevent um ein Intervall erhoeht
        // ==========================================================
        Zeit = Zeit + ZeitInkrement;
        // ==========================================================
        //Anzeige bei Endzeit (rueckwaerts bei StartZeit) anhalten und Zeit auf StartZeit zuruecksetzen
        // ==========================================================
        if (Zeit >= ZeitEnde || (ZeitInkrement < 0f && Zeit < StartZeit)) {
            frozen = true;
            stopAnimation();
            Zeit = StartZeit;
        } else {
           
            // Repaints on each normal tick; the pane filters rows against the new Zeit.
            Zeichenfläche.repaint();
        }
     }

    // ==========================================================
    // Transformation von Daten- in Devicekoordinaten
    // ( Ordinatenachse  Nach Unten ! )
    // ==========================================================
    public Point Transfo(double x, double y)
    {
        // Maps (logT, logL) to a pixel point using ScaleX and ScaleY directly. With DeviceXMin and
        // DeviceYMin at 0 and default bounds, (4.2, 0.0) gives x = 800 - 500 * 0.8 = 400 and y =
        // 653 - 72.56 * 2.5 ≈ 471.
        return new Point((int) (DeviceXMax + (DeviceXMin - DeviceXMax) / DeviceXMax * ScaleX * (x - LogTMin)),
                (int) (DeviceYMax + (DeviceYMin - DeviceYMax) / DeviceYMax * ScaleY * (y - LogLumMin)));
    }

    // ==========================================================
    // Transformation von logT-Daten in Devicekoordinaten
    // ==========================================================
    public int TransfoX(double x)
    {
        // Uses FaktX, which only paintComponent assigns. Until the first paint it is 0.0, and
        // every x maps to DeviceXMax.
        return (int) (DeviceXMax + FaktX * (x - LogTMin));
    }

    // ==========================================================
    // Transformation von logL-Daten in Devicekoordinaten
    // ==========================================================
    public int TransfoY(double y)
    {
        // Example with default bounds: y = 0 (one solar luminosity) gives 653 - 72.56 * 2.5 =
        // 471.6, truncated to 471.
        return (int) (DeviceYMax + FaktY * (y - LogLumMin));
    }

    // ==========================================================
    // Ruecktransformation von Deviceddaten (-> abgefragt
    // in logL bzw. logT-Daten
    // ==========================================================
    public float TransfoT(int x)
    {
        // Inverse of the x transform: pixel 400 gives 3.4 + 800 * (400 - 800) / (0 - 800) / 500 =
        // 4.2.
        return (float) LogTMin + (float) (DeviceXMax * (x - DeviceXMax) / (DeviceXMin - DeviceXMax)) / (float) ScaleX;
    }

    // ==========================================================

    public float TransfoL(int y)
    {
        // Inverse of the y transform: pixel 471 gives -2.5 + 653 * (-182) / (-653) / 72.56 ≈
        // 0.008.
        return (float) LogLumMin + (float) (DeviceYMax * (y - DeviceYMax) / (DeviceYMin - DeviceYMax)) / (float) ScaleY;
    }

    // ==========================================================
    // Aenderung der Weltgrenzen und Zoom bei aktiven iB-Buttons
    // ==========================================================
    public void setWelt(float T, float L)
    {
        // Recentres the window on (T, L) and shrinks or widens it, clamped to the default range.
        // It does not set newZoom, so the cached background is rebuilt only if the caller sets
        // that flag.
        System.out.println("setWelt ZoomCount=" + ZoomCount);

        // Half-spans of the full default range: 0.8 in log T and 4.5 in log L.
        float Dx = (float) (LogTMax0 - LogTMin0) / 2;
        float Dy = (float) (LogLumMax0 - LogLumMin0) / 2;

        // Returns without change if ZoomCount has gone negative.
        if (ZoomCount <= -1) return;

        // ZoomCount rises first, then the half-spans are divided by its square. At T = 3.8 the
        // first zoom (factor 1) gives 3.4 to 4.6 after clamping, and the second (factor 4) gives
        // 3.6 to 4.0.
        if (ZoomIn==true ) {
            ZoomCount ++;  
            double Faktor= (Math.pow( ZoomCount,2.0));
                LogTMin = Math.max(( T - Dx / (float) Faktor ), LogTMin0); // bis 2500  Grad K  MAX Default Werte
                LogLumMin = Math.max(( L - Dy / (float) Faktor ), LogLumMin0);//    0.003
                LogTMax = Math.min(( T + Dx / (float) Faktor ), LogTMax0); //                100000 Grad K
                LogLumMax = Math.min(( L + Dy / (float) Faktor ), LogLumMax0);//    3E6                
        }
        // Zooming out lowers ZoomCount. If it would drop below 0, it is held at 0 and the bounds
        // stay as they are.
        if (ZoomOut==true) {
            ZoomCount --;           
            if (ZoomCount <= -1) {
                ZoomCount   =   0;
                return;
            }
            // Here the factor is an int. Going from 2 to 1 gives factor 1. Going from 1 to 0 gives
            // factor 0, so the float half-span divided by 0 becomes infinite and the max and min
            // clamps restore the full default range.
            int Faktor=(int)Math.pow( ZoomCount,2.0);
            LogTMin = Math.max(( T - Dx / Faktor ), LogTMin0); // bis 2500  Grad K  MAX Default Werte
            LogLumMin = Math.max(( L - Dy / Faktor ), LogLumMin0);//    0.003
            LogTMax = Math.min(( T + Dx / Faktor ), LogTMax0); //                100000 Grad K
            LogLumMax = Math.min(( L + Dy / Faktor ), LogLumMax0);//    3E6             
        }
         System.out.println("setWelt ZoomCount="+ZoomCount+" LogTMin="+LogTMin+" LogTMax="+LogTMax);      
     }

    // ==========================================================
    // Lesen der Geburtslinie
    // ==========================================================
    void readGeburtslinie()
    {
        // Reads whitespace-separated rows from Tabledir/BIRTHLINE_Z020.txt, relative to the
        // working directory. Column 0 is a 1-based row number that chooses the array slot, so rows
        // may come in any order. An IOException is only logged, and GeburtsLinie keeps the values
        // from initializeData.
        String s;
        try {
            BufferedReader ReadFile = new BufferedReader(new FileReader("Tabledir/BIRTHLINE_Z020.txt"));
            int spalte = 0;
            int File_I = 0;
            while ((s = ReadFile.readLine()) != null) {
                // ***********************
                // Lesen der Zeile
                // ***********************
                spalte = 0;
                StringTokenizer st = new StringTokenizer(s);
                while (st.hasMoreTokens()) {
                    // ******************
                    // Lesen der Spalte
                    // ******************

                     switch (spalte) {                     
                     // Every later column of the line writes into this slot.
                     case 0: {File_I = Integer.parseInt(st.nextToken()); // Zeile als Startindex
                                  File_I = File_I - 1; // Ordinalzahl in Index
                     }
                     break;
                     case 1:GeburtsLinie.Alter[File_I] = Float.parseFloat(st.nextToken());
                     break;
                     case 2: GeburtsLinie.Masse[File_I] = Float.parseFloat(st.nextToken());
                     break;
                     case 3: GeburtsLinie.LogHelligkeit[File_I] = Float.parseFloat(st.nextToken());
                     break;
                     case 4: GeburtsLinie.LogTemperatur[File_I] = Float.parseFloat(st.nextToken());
                     break;
                     // The radius is stored as its natural log, the same form initData and Radius
                     // use for RelRadius.
                     case 5: GeburtsLinie.RelRadius[File_I] = (float) Math.log(Float.parseFloat(st.nextToken())); // Englischer Dezimalpunkt
                     break;
                     case 6: GeburtsLinie.SchwereLeuchtkraft[File_I] = Float.parseFloat(st.nextToken());
                     break;
                     case 7: GeburtsLinie.NukleareLeuchtkraft[File_I] = Float.parseFloat(st.nextToken());
                     break;
                     default: Float.parseFloat(st.nextToken());

                     }
                     // Updated after every token, so it ends as the index of the last row read,
                     // not as a count. With 50 rows it is 49, and drawGeburtsLinie loops up to and
                     // including it.
                     GeburtsLinie.TatsächlicheAnzahlZeitSchritte = File_I;
                    // ***********************
                    // Naechste Spalte
                    // ***********************
                    spalte++;
                }
            }
            ReadFile.close();
        } catch (IOException e) {
            // A NumberFormatException from a malformed token is not an IOException and is not
            // caught here.
            System.out.println("readGeburtslinie:  Fehler beim Lesen der InputDatei");
        }
    }


    
    // ==========================================================
    //Nachhauptreihenphasen
    // ==========================================================
    // Nachhauptreihenphasen als hybride Daten erzeugen
    //                   
   void createEndPhase( Sterndaten In, Sterndaten Out)
    {
        // In: eingelesener Stern,  Out: erzeugte Nachhauptreihenphase
        float LOG10E = 1.0f / (float) Math.log(10.0);
        // Builds Anzahl_PostMS synthetic rows after the last row of In. Rows with absI 1 to 8 heat
        // up at constant luminosity, and the rest cool while dimming along a fixed slope. LOG10E
        // turns each natural log into log10.
        float LnHRHotMinTemp = 4000f;
        int MaxHRHotIndex = 8; // Anzahl Schritte zu hohen Temperaturen
        float LnHRHotMaxTemp = 110000F;
        double LnHRHotMinLum = 0.1;
        int TemperaturSkala = 8;
        // dLogT2 = log10(110000 / 4000) ≈ 1.439 is the total heating span, dLogL3 = log10(0.1 /
        // 1e5) = -6 is the dimming span, and dLogT4 = log10(110000 / 10000) ≈ 1.041 is the cooling
        // span.
        float dLogT2 = (LOG10E * (float) (Math.log(LnHRHotMaxTemp) - Math.log(LnHRHotMinTemp)));// neue Skala
        float dLogL3 = LOG10E * (float) (-Math.log(100000.0) + Math.log(LnHRHotMinLum));// neue Skala
        float dLogT4 = LOG10E * (float) (Math.log(LnHRHotMaxTemp) - Math.log(10000.0));// neue Skala
        // Steigung ≈ -6 / 1.041 ≈ -5.76 dex of luminosity per dex of temperature, so cooling by
        // the full dLogT4 dims the star by exactly 6 dex.
        float Steigung = dLogL3 / dLogT4;
        int DatenEnde = In.TatsächlicheAnzahlZeitSchritte;
        System.out.println("createEndPhase  DatenEnd=" + DatenEnde);
        int i = 0;
        int absI ;
		for (i = 0; i < Anzahl_PostMS; i++) {
			absI = (i + 1);
            System.out.println("createEndPhase:  I=" + i);
            // Synthetic ages are 1 to 16 million years after the last input age. The mass stays at
            // the final input mass.
            Out.Alter[i] = (In.Alter[DatenEnde]) + absI * 1000000f;
            Out.Masse[i] = In.Masse[DatenEnde];

            // Heating adds 1.439 / 7 ≈ 0.206 dex per step. Index 7 (absI 8) is the hottest point,
            // +1.645 above the input end. In the cooling branch, rows 8 to 15 lose 1.041 / 7 ≈
            // 0.149 dex each, counted from that peak, so row 8 repeats the peak temperature and
            // row 15 is 1.041 dex cooler.
            if (absI <= MaxHRHotIndex) {
                // ****************************************
                // Bei konstanter Helligkeit heisser werden
                // ****************************************
                Out.LogTemperatur[i] = In.LogTemperatur[DatenEnde] + (absI * dLogT2 / (MaxHRHotIndex - 1));
                // Luminosity is held during heating. In the cooling branch it is the end
                // luminosity plus Steigung times the drop from the peak, so row 15 ends 6 dex
                // dimmer than the input end.
                Out.LogHelligkeit[i] = (In.LogHelligkeit[DatenEnde]);
            } else {
                // ****************************************
                // Abkuehlung
                // ****************************************
                Out.LogTemperatur[i] = (Out.LogTemperatur[MaxHRHotIndex - 1]) - (i - MaxHRHotIndex) * dLogT4 / (TemperaturSkala - 1);
                // ****************************************
                // Abhaengigkeit der Helligkeit zur Temperatur
                // ****************************************
                Out.LogHelligkeit[i] = (In.LogHelligkeit[DatenEnde]) + Steigung * (Out.LogTemperatur[MaxHRHotIndex - 1] - Out.LogTemperatur[i]);
            }
        } // Ende for

    } // Ende createEndPhase
    // ==========================================================
    // Schreiben der hybriden TABLE-Daten
    // ==========================================================  
    void writeData(int i, Sterndaten In,Sterndaten Out)
    {
        // Generates the late-phase rows into Out, then writes them as Tabledir/TABLE(i+1)postMS.
        // The columns are the 1-based row, age, mass, logL and logT, which is exactly what
        // initData's postMS reader consumes in columns 0 to 4.
        createEndPhase(In,Out);           
                try {
                    // i is the 0-based table index, so this file sits next to the TABLE file that
                    // initData just read for it.
                    BufferedWriter Datafile = new BufferedWriter(new FileWriter("Tabledir/TABLE" + Integer.toString(i + 1) + "postMS"));
                    for(int j=0;j<Anzahl_PostMS;j++){
                    // ***********************
                    // Schreiben der Zeile
                    // ***********************               
                        Datafile.write(Integer.toString(j+1) + " ");
                        Datafile.write(Float.toString(Out.Alter[j]) + " ");
                        Datafile.write(Float.toString(Out.Masse[j]) + " ");
                        Datafile.write(Float.toString(Out.LogHelligkeit[j]) + " ");
                        Datafile.write(Float.toString(Out.LogTemperatur[j]) + " ");
                    Datafile.newLine();
                    }


                  Datafile.close();
                } catch (IOException e)
              {
                  System.out.println("writeData:  Rausschreiben fehlgeschlagen");
               }
        }

  // ==========================================================
    // Lesen der Vorhauptreihen-, Hauptreihen- und Nachhauptreihendaten
    // ==========================================================
    void initData(String StartName,int DatenSatzNr)
    {
        // Loads StartName + "praeMS", StartName and StartName + "postMS" into one Sterndaten whose
        // indices run pre-MS, then main sequence, then late phases, and stores it in Sterne at
        // DatenSatzNr. Sterne must already have more than DatenSatzNr slots, which main's
        // setSize(AnzahlTables) provides. A missing file only logs a message and leaves that
        // section out.
        String s;
        int File_I = 0;
        int spalte = 0;
        // Stays -1 if the main-sequence file cannot be read, which shifts postMS rows to start at
        // index 0.
        int End_Hauptreihe_Zeile = -1;
        int LetzterVorhauptreihenIndex = 0;
        float MaxHeBurn = -1f;
        // Ensures that the extra column of a WR row is absorbed at most once per line; it is reset
        // after each row.
        int findeZeile=0; // 1, wenn die zusaetzliche WR-Spalte der Zeile schon gelesen ist
        // ============================================
        // Zunaechst temporaere Objektvariable fuer swapping
        // ============================================               
        Sterndaten TempBuffer = new Sterndaten();
        // initializeData supplies defaults for every slot. initializePhases runs again at the end,
        // after all rows are known.
        TempBuffer.initializeData(); // Erzeuge Initialwerte
        TempBuffer.initializePhases(); // Erzeuge Initialphaesen

        // ====================================           
        // Einlesen der Vorhauptreihen-Datendatei
        // ====================================  
        try{
            // Pre-MS columns: 0 row number, 1 age, 2 logL, 3 logT, 4 radius (stored as ln), 5 and
            // 6 luminosity terms. Extra columns are parsed and discarded.
            BufferedReader ReadFile = new BufferedReader(new FileReader(StartName + "praeMS"));
            while ((s = ReadFile.readLine()) != null) {
                    // ***********************
                    // Lesen der Zeile
                    // ***********************
                    spalte = 0;
                    StringTokenizer st = new StringTokenizer(s);
                    while (st.hasMoreTokens()) {
                    // ******************
                    // Lesen der Spalte
                    // ******************

                    switch (spalte) {
                        case 0:
                            // File rows are 1-based, so row 1 fills index 0.
                            File_I = Integer.parseInt(st.nextToken()); // Zeile als Startindex
                            File_I = File_I - 1;           // Ordinalzahl in Index                                                         
                            break;
                       case 1:
                            TempBuffer.Alter[File_I] = Float.parseFloat(st.nextToken());
                            break;
                       case 2:
                            TempBuffer.LogHelligkeit[File_I] = Float.parseFloat(st.nextToken());
                            break;
                       case 3:
                            TempBuffer.LogTemperatur[File_I] = Float.parseFloat(st.nextToken());
                            break;
                       case 4:
                            // The natural log of the radius matches what Radius returns for the
                            // later sections.
                            TempBuffer.RelRadius[File_I] = (float) Math.log(Float.parseFloat(st.nextToken()));
                            break;
                       case 5:
                            TempBuffer.SchwereLeuchtkraft[File_I] = Float.parseFloat(st.nextToken());
                            break;
                       case 6:
                            TempBuffer.NukleareLeuchtkraft[File_I] = Float.parseFloat(st.nextToken());
                            break;
                       default: Float.parseFloat(st.nextToken());

                       }
                    TempBuffer.TatsächlicheAnzahlZeitSchritte = File_I;
                    spalte++;
                    } //Ende WhileSpalte
             }//Ende While Zeilen
            // Index of the last pre-MS row. It becomes the offset for main-sequence row numbers.
            LetzterVorhauptreihenIndex = TempBuffer.TatsächlicheAnzahlZeitSchritte;

             // ****************************************
             // Erzeuge aus den Vorhauptreihenzeitdaten 
             // einen Referenzindex in Vorwaertszeit
             // ****************************************
            for (int j = 0; j <= LetzterVorhauptreihenIndex; j++) {
            // Shifts every pre-MS age down by Alter[L] * (1 + 1/L), where L is the last index.
            // With L = 26 and Alter[26] = 2.6e7, every age loses 2.7e7, so the last row becomes
            // -1e6 and the track ends one mean step before age 0. Because j reaches L last, all
            // earlier rows use the unshifted Alter[L]. The loop also sets each row's mass from
            // Table2MassF.
            TempBuffer.Alter[j] = ((TempBuffer.Alter[LetzterVorhauptreihenIndex])*(- 1f - 1f/(LetzterVorhauptreihenIndex))) + TempBuffer.Alter[j]; 
            // ****************************************
            // Masse aus der Massentabelle
            // ****************************************
            TempBuffer.Masse[j]=Table2MassF[DatenSatzNr]; 
            }
            ReadFile.close();
            } catch (IOException e) {
                   System.out.println("initData:  keine Vorhauptreihendaten vorhanden");
                   // A missing pre-MS file sets the offset to -1, so main-sequence row 1 lands at
                   // index 0.
                   LetzterVorhauptreihenIndex = -1;    
            }
          
        // ====================================           
        // Einlesen der Hauptreihen-Datendatei
        // ====================================  
        try {
            // Main-sequence columns used: 0 row, 1 age, 2 mass, 3 logL, 4 logT, 15 core mass
            // fraction, 16 mass loss, 17 and 18 central density and temperature, 19 to 21 central
            // H, He and C, and 24 central O. All others are parsed and discarded.
            BufferedReader ReadFile = new BufferedReader(new FileReader(StartName));
            while ((s = ReadFile.readLine()) != null) {
                // ***********************
                // Lesen der Zeile
                // ***********************
                spalte = 0;
                StringTokenizer st = new StringTokenizer(s);
                // The token count lets the loop detect rows longer than 29 columns.
                int Anzahl = st.countTokens();
                while (st.hasMoreTokens()) {
                    // ******************
                    // Lesen der Spalte
                    // ******************

                    switch (spalte) {
                        case 0:
                            File_I = Integer.parseInt(st.nextToken()); // Zeile als Startindex
                            // Main-sequence rows are placed directly after the last pre-MS index,
                            // so file row 1 goes to LetzterVorhauptreihenIndex+1. When no pre-MS file
                            // exists, LetzterVorhauptreihenIndex is -1 and row 1 goes to index 0.
                            File_I = File_I + LetzterVorhauptreihenIndex;          //Offset Vorhauptreihe                                         
                            break;
                       case 1:
                            TempBuffer.Alter[File_I] = Float.parseFloat(st.nextToken());
                            break;
                       case 2:
                            TempBuffer.Masse[File_I] = Float.parseFloat(st.nextToken());
                            break;
                       case 3:
                            TempBuffer.LogHelligkeit[File_I] = Float.parseFloat(st.nextToken());
                            break;
                       case 4:
                            TempBuffer.LogTemperatur[File_I] = Float.parseFloat(st.nextToken());
                            break;
                        // =======================================
                        // Kernmasse und Wasserstoff-Brennphase
                        // ========================================
                     case 15:
                            TempBuffer.KernMassenAnteil[File_I] = Float.parseFloat(st.nextToken());
                            break;
                        // ===================================
                        // Massenverlust pro Jahr
                        // ===================================
                     case 16:
                            TempBuffer.LogSolMassLossPerYear[File_I] = Float.parseFloat(st.nextToken());
                            break;
                       case 17:
                            TempBuffer.LogZentraleDichte[File_I] = Float.parseFloat(st.nextToken());
                            break;
                       case 18:
                            TempBuffer.LogZentraleTemperatur[File_I] = Float.parseFloat(st.nextToken());
                            break;
                       case 19:
                            TempBuffer.AnteilZentralerWasserstoff[File_I] = Float.parseFloat(st.nextToken());
                            break;
                       case 20:
                            TempBuffer.AnteilZentralesHelium[File_I] = Float.parseFloat(st.nextToken());
                            break;
                       case 21:
                            TempBuffer.AnteilZentralerKohlenstoff[File_I] = Float.parseFloat(st.nextToken());
                            break;
                       case 24:
                            TempBuffer.AnteilZentralerSauerstoff[File_I] = Float.parseFloat(st.nextToken());
                            break;

                       default: Float.parseFloat(st.nextToken());

                       }
                    TempBuffer.TatsächlicheAnzahlZeitSchritte = File_I;
                    // Zeile mit zusaetzlicher Spalte (WR-Stern): Spalte 16 einmal wiederholen
                    if ((Anzahl > 29) && (spalte == 16) && (findeZeile == 0)) {
                        // For such a row, after column 16 is read, spalte steps back to 15 and
                        // then forward to 16. The next token is therefore read as column 16 again
                        // and overwrites the first, and every later column keeps its usual number.
                        // findeZeile stops this from happening twice in one line.
                        TempBuffer.WR[File_I]=true;
                        spalte--;
                        findeZeile = 1;
                    }
                     spalte++;

                 } //Ende WhileSpalte
                 // The main-sequence file's radius is not read; RelRadius is derived from this
                 // row's logL and logT by Radius.
                 TempBuffer.RelRadius[File_I]=Radius(TempBuffer,File_I);
                 findeZeile=0;
                 //Helium-Maximum
                 if      (TempBuffer.AnteilZentralesHelium[File_I]>MaxHeBurn) MaxHeBurn=TempBuffer.AnteilZentralesHelium[File_I];              
            }//Ende While Zeilen
            ReadFile.close();
            // Marks the last main-sequence index. DisplayPossible uses StartIndexPostHauptreihe -
            // 1 as the last drawable row while the late phases are off.
            End_Hauptreihe_Zeile = TempBuffer.TatsächlicheAnzahlZeitSchritte;
            TempBuffer.AlterMS_End =TempBuffer.Alter[End_Hauptreihe_Zeile];
            TempBuffer.StartIndexPostHauptreihe=End_Hauptreihe_Zeile;
            } catch (IOException e){
                   System.out.println("initData:  Fehler beim Lesen der Hauptreihendaten Datei="+StartName);
                   }
        // HeBurn sits 0.002 below the peak central helium seen on the main sequence. DrawSterne
        // outlines a star red once its hydrogen is 0 and its helium has fallen to this level. If
        // the main-sequence read fails, the peak stays -1.
        TempBuffer.HeBurn = MaxHeBurn - 0.002f;
        // =============================================           
        // Einlesen der NachHauptreihen-Datendatei      
        // =============================================  
        try {
            // Late-phase rows use only columns 0 to 4, the same layout writeData produces.
            BufferedReader ReadFile = new BufferedReader(new FileReader(StartName + "postMS"));
            while ((s = ReadFile.readLine()) != null) {
                // ***********************
                // Lesen der Zeile
                // ***********************
                spalte = 0;
                StringTokenizer st = new StringTokenizer(s);
                while (st.hasMoreTokens()) {
                    // ******************
                    // Lesen der Spalte
                    // ******************

                    switch (spalte) {
                        case 0:
                            // Row 1 lands just after the last main-sequence index.
                            File_I = Integer.parseInt(st.nextToken()) + End_Hauptreihe_Zeile; // Zeile als Startindex
                            break;
                        case 1:
                            TempBuffer.Alter[File_I] = Float.parseFloat(st.nextToken());
                            break;
                        case 2:
                            TempBuffer.Masse[File_I] = Float.parseFloat(st.nextToken());
                            break;
                        case 3:
                            TempBuffer.LogHelligkeit[File_I] = Float.parseFloat(st.nextToken());
                            break;
                        case 4:
                        TempBuffer.LogTemperatur[File_I] = Float.parseFloat(st.nextToken());
                        break;

                        default:
                        Float.parseFloat(st.nextToken());

                       }
                        TempBuffer.TatsächlicheAnzahlZeitSchritte = File_I;
                    // ***********************
                    // Naechste Spalte
                    // ***********************
                   spalte++;
                } //Ende WhileSpalte
                TempBuffer.RelRadius[File_I]=Radius(TempBuffer,File_I);

                } //Ende While Zeilen
                                
                ReadFile.close();

                }
                catch (IOException e) {
                    System.out.println("initData:  Fehler beim Lesen der Datei" +StartName + "postMS");
                    // When the postMS file is missing and the first row's mass is below 8,
                    // synthetic rows are generated and written to disk. This call does not read
                    // them back, so they appear the next time this table is loaded.
                    if  ( TempBuffer.Masse[0] < (8.0f)) {
                        Sterndaten Postt = new Sterndaten();
                        Postt.initializeData();
                        writeData(DatenSatzNr,TempBuffer,Postt);
                        System.out.println("initData:  postMS wird n\u00e4herungsweise erzeugt!");
                     }
                }

         // Called again so phases cover the rows that have been appended.
         TempBuffer.initializePhases();   
         // The completed buffer then replaces whatever Sterne held at DatenSatzNr.
         System.out.println("neuen Datensatz eingelesen");       
         // ===================================           
         // Rein in den grossen Vektor mit Sternen
         // ===================================  
        Sterne.setElementAt(TempBuffer,DatenSatzNr); 
               
    } //Ende InitData


//==========================================================================
// Logarithmus des relativen Sternradius aus Helligkeit und Temperatur
//==========================================================================
   
    public float Radius (Sterndaten TempBuffer, int File_I){
        
        // Returns ln(sqrt(L) / T^2 * fT^2 / sqrt(fR)) with L = 10^logL and T = 10^logT; the result
        // is a natural log. For logL = 0 and logT = 3.751 the T terms cancel, leaving
        // ln(10^0.0815) ≈ 0.187.
        float fR = (float) Math.pow(10.0, -0.163f);
        float fT = (float) Math.pow(10.0, 3.751f);

        // The float casts only narrow intermediate values; the whole expression is evaluated in
        // double and cast back.
        float fLogR2=     (float) Math.log (
                            (float) Math.pow((Math.pow(10.0,TempBuffer.LogHelligkeit[File_I])),0.5) /
                            (float) Math.pow((Math.pow(10.0,TempBuffer.LogTemperatur[File_I])),2)*
                            (float) Math.pow(fT,2) /
                            (float) Math.pow(fR,0.5)
                                       );
                return fLogR2;
    }

    // ==========================================================
    // Hintergrundfarben fuer Sternarten
    // ==========================================================
    void initGraphics()
    {
        // ==========================================================
        // Farbwerte symbolisch fuer O,B,A,F,G,K,M-Sterne
        // ==========================================================     
        float Faktor = (1.0f / (float) Math.log(10.0));
        // Builds the eight colour and log-temperature pairs, sets the initial scales and loads one
        // image set. It must run before the first paint, which the AnimationPane constructor
        // ensures.
        ColorList = new Vector();        
        TempList = new float[8];
        
        // *********************************
        // Von heiss (blau) nach kalt (rot)
        // *********************************
        ColorList.addElement(new Color(0,64,238));
        // Faktor * ln(x) is log10(x): 65000 K gives 4.813 and 2500 K gives 3.398. The list must
        // stay in descending order for the band and colour lookups.
        TempList[0] = Faktor*(float)Math.log( 65000);                          //O-Stern
        ColorList.addElement(new Color(60,179,238));          
        TempList[1] = Faktor*(float)Math.log(25000);                           //B-Stern
        ColorList.addElement(new Color(180,220,210));        
        TempList[2] = Faktor*(float)Math.log(12000);                           //A-Stern TempList mit Faktor 1/log(10)
        ColorList.addElement(new Color(210,210,203));                         
        TempList[3] = Faktor*(float)Math.log(9000);                            //F-Stern TempList mit Faktor 1/log(10)
        ColorList.addElement(new Color(246,200,180));                        
        TempList[4] = Faktor*(float)Math.log(7000);                            //G-Stern TempList mit Faktor 1/log(10)
        ColorList.addElement(new Color(250,206,0));       
        TempList[5] = Faktor*(float)Math.log(4500);                            //K-Stern TempList mit Faktor 1/log(10)
        ColorList.addElement(new Color(250,106,0));       
        TempList[6] = Faktor*(float)Math.log(3500);                            //M-Stern TempList mit Faktor 1/log(10)
        ColorList.addElement(new Color(255,30,0));       
        TempList[7] = Faktor*(float)Math.log(2500);                            //M-Stern TempList mit Faktor 1/log(10)

        // **********************
        // Zwischenwerte berechnen
        // **********************
        ScaleX = (DeviceXMax - DeviceXMin) / (LogTMax - LogTMin);
        // Initial scales from the current bounds. paintComponent recomputes them on every repaint.
        ScaleY = (DeviceYMax - DeviceYMin) / (LogLumMax - LogLumMin);
        AspectRatio = ScaleX / ScaleY;

        // Loads only the set that matches ImageType, from AlphaHRBilder or HRBilder relative to
        // the working directory. drawBilder reads the same flag to choose between the two sets.
        if(ImageType=="png") {
            Nebel_HII_png = loadBufferedImage("AlphaHRBilder/M42.png");
            Nebel_Globule_png = loadBufferedImage("AlphaHRBilder/B38.png");
            Nebel2Stern_png = loadBufferedImage("AlphaHRBilder/Hh.png");
            Stern_MS_png = loadBufferedImage("AlphaHRBilder/Sonne.png");
            Stern2Planetnebel_png = loadBufferedImage("AlphaHRBilder/RottenEgg.png");
            Stern_Riese_png = loadBufferedImage("AlphaHRBilder/Beteigeuze.png");
            Planetnebel_png = loadBufferedImage("AlphaHRBilder/Ring.png");
            WeisserZwerg_png = loadBufferedImage("AlphaHRBilder/WeisserZwerg.png");
            SN_Ring_png = loadBufferedImage("AlphaHRBilder/Sn.png");
            SN_Rest_png = loadBufferedImage("AlphaHRBilder/M1.png");
        }
        else{
            Nebel_HII = loadImage("HRBilder/M42.gif");
            Nebel_Globule = loadImage("HRBilder/B38.gif");
            Nebel2Stern = loadImage("HRBilder/Hh.gif");
            Stern_MS = loadImage("HRBilder/Sonne.gif");
            Stern2Planetnebel = loadImage("HRBilder/RottenEgg.gif");
            Stern_Riese = loadImage("HRBilder/Beteigeuze.gif");
            Planetnebel = loadImage("HRBilder/Ring.gif");
            WeisserZwerg = loadImage("HRBilder/WeisserZwerg.gif");
            SN_Ring = loadImage("HRBilder/Sn.gif");
            SN_Rest = loadImage("HRBilder/M1.gif");            
        }    
    }

    // =======================================================
    // BufferedImage wird zum Zeichnen mit graphics2D benoetigt
    // ========================================================
        public  BufferedImage loadBufferedImage (String fileName) {

        System.out.println("loadBufferedImage "+fileName);

        // ImageIcon finishes loading before returning. If the file is missing, the width and
        // height come back as -1 and the BufferedImage constructor throws
        // IllegalArgumentException.
        Image Bimg = (new ImageIcon(fileName)).getImage();
            int height = Bimg.getHeight(null);
            int width = Bimg.getWidth(null);

        // Copying into TYPE_INT_ARGB keeps the PNG's alpha channel for the composite drawing in
        // drawBilder.
        BufferedImage bufferedImage = new BufferedImage (width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D gc = bufferedImage.createGraphics();
        gc.drawImage (Bimg, 0, 0, null);
        gc.dispose();
        System.out.println(fileName+" geladen");
        return bufferedImage;
        }

    public Image loadImage(String s)
    {
        // The MediaTracker blocks until the image is loaded. Only an interrupt while waiting
        // raises an Error.
        MediaTracker tracker = new MediaTracker(this);
        Image res = Toolkit.getDefaultToolkit().getImage(s);
        tracker.addImage(res, 0);
        try {
            tracker.waitForAll();
        } catch (InterruptedException e) {
            throw new Error("Kann " + s + " nicht laden");
        }
        System.out.println(s + " geladen");
        return res;
    }

/**
*  ProgrammStart
*  Optionen: -wx Breite, -wy Hoehe, -slow, -gif
*/
    public static void main(String[] args)
    {
        // ==========================================================
        // String-Arrays zur Defintion der Sternmassen fuer Z=0.02 und Z=0.001
        // ==========================================================
            int index = 0;
            // The arrays have 94 slots, but only the first 44 are filled: 22 masses for each of
            // the two metallicity columns. Index i always means table file TABLE(i+1).
            Table2Mass = new String[94];
            Table2Mass[index++] =                 "120  O";
            Table2Mass[index++] =                  " 85  O";
            Table2Mass[index++] =                  " 60  O";
            Table2Mass[index++] =                  " 40  O";
            Table2Mass[index++] =                  " 25  O";
            Table2Mass[index++] =                  " 20  O";
            Table2Mass[index++] =                  " 15  O";
            Table2Mass[index++] =                  " 12  O";
            Table2Mass[index++] =                  "  9  O";
            Table2Mass[index++] =                  "  7  O";
            Table2Mass[index++] =                  "  5  O";
            Table2Mass[index++] =                  "  4  O";
            Table2Mass[index++] =                  "  3  O";
            Table2Mass[index++] =                  "  2.5 O";
            Table2Mass[index++] =                  "  2.0 O";
            Table2Mass[index++] =                  "  1.7 O";
            Table2Mass[index++] =                  "  1.5 O";
            Table2Mass[index++] =                  "  1.25O";
            Table2Mass[index++] =                  "  1.25 ";
            Table2Mass[index++] =                  "  1.00 ";
            Table2Mass[index++] =                  "  0.90 ";
            Table2Mass[index++] =                  "  0.80 ";
            Table2Mass[index++] =                 "120 O";
            Table2Mass[index++] =                  " 85 O";
            Table2Mass[index++] =                  " 60 O";
            Table2Mass[index++] =                  " 40 O";
            Table2Mass[index++] =                  " 25 O";
            Table2Mass[index++] =                  " 20 O";
            Table2Mass[index++] =                  " 15 O";
            Table2Mass[index++] =                  " 12 O";
            Table2Mass[index++] =                  "  9 O";
            Table2Mass[index++] =                  "  7 O";
            Table2Mass[index++] =                  "  5 O";
            Table2Mass[index++] =                  "  4 O";
            Table2Mass[index++] =                  "  3 O";
            Table2Mass[index++] =                  "  2.5 O";
            Table2Mass[index++] =                  "  2.0 O";
            Table2Mass[index++] =                  "  1.7 O";
            Table2Mass[index++] =                  "  1.5 O";
            Table2Mass[index++] =                  "  1.25O";
            Table2Mass[index++] =                  "  1.25 ";
            Table2Mass[index++] =                  "  1.00 ";
            Table2Mass[index++] =                  "  0.90 ";
            Table2Mass[index++] =                  "  0.80 ";

            // Same order as the labels. The entries "1.25O" and "1.25 " both hold 1.25.
            Table2MassF = new float[94];
            index = 0;
            Table2MassF[index++] =                 120.0f ;
            Table2MassF[index++] =                  85.0f ;
            Table2MassF[index++] =                  60.0f ;
            Table2MassF[index++] =                  40.0f ;
            Table2MassF[index++] =                  25.0f ;
            Table2MassF[index++] =                  20.0f ;
            Table2MassF[index++] =                  15.0f ;
            Table2MassF[index++] =                  12.0f ;
            Table2MassF[index++] =                   9.0f ;
            Table2MassF[index++] =                   7.0f ;
            Table2MassF[index++] =                   5.0f ;
            Table2MassF[index++] =                   4.0f ;
            Table2MassF[index++] =                   3.0f ;
            Table2MassF[index++] =                   2.5f ;
            Table2MassF[index++] =                   2.0f ;
            Table2MassF[index++] =                   1.7f ;
            Table2MassF[index++] =                   1.5f ;
            Table2MassF[index++] =                   1.25f;
            Table2MassF[index++] =                   1.25f;
            Table2MassF[index++] =                   1.00f;
            Table2MassF[index++] =                   0.90f ;
            Table2MassF[index++] =                   0.80f ;

            Table2MassF[index++] =                 120.0f ;
            Table2MassF[index++] =                  85.0f ;
            Table2MassF[index++] =                  60.0f ;
            Table2MassF[index++] =                  40.0f ;
            Table2MassF[index++] =                  25.0f ;
            Table2MassF[index++] =                  20.0f ;
            Table2MassF[index++] =                  15.0f ;
            Table2MassF[index++] =                  12.0f ;
            Table2MassF[index++] =                   9.0f ;
            Table2MassF[index++] =                   7.0f ;
            Table2MassF[index++] =                   5.0f ;
            Table2MassF[index++] =                   4.0f ;
            Table2MassF[index++] =                   3.0f ;
            Table2MassF[index++] =                   2.5f ;
            Table2MassF[index++] =                   2.0f ;
            Table2MassF[index++] =                   1.7f ;
            Table2MassF[index++] =                   1.5f ;
            Table2MassF[index++] =                   1.25f ;
            Table2MassF[index++] =                   1.25f ;
            Table2MassF[index++] =                   1.0f ;
            Table2MassF[index++] =                   0.9f ;
            Table2MassF[index++] =                   0.8f ;

        JFrame f = new JFrame("Hertzsprung-Russel-Diagramm Animation ( M. Beispiel, 21.03.2000 ) ");
        final HR nameDiagramm = new HR();
		// A version string starting with "1." is checked through the digit after the dot. A digit
		// of 1 or less exits, and 2 forces GIF images. Strings that do not start with "1." skip
		// both checks.
		String JavaVer	= System.getProperty("java.version", "not specified");
		System.out.println("Java Version = " + JavaVer);
		if (JavaVer.startsWith("1.") && Integer.parseInt(JavaVer.substring(2,3)) <=1){
			System.out.println(" Java version veraltet: Mindestens 1.2.1 notwendig !");
			System.exit(0);
		}
		if (JavaVer.startsWith("1.") && Integer.parseInt(JavaVer.substring(2,3))<=2){
			System.out.println("Java version < 1.3: Es werden nur gif-Bilder verwendet!");
			ImageType="gif";
		}
        // ===============================
        // Kommandozeilenargumente
        // ===============================
        Sterne.setSize(AnzahlTables);
        // Sterne is given its 44 slots before this loop and before buildUI, because initData
        // stores tables with setElementAt. A value token after -wx or -wy also passes through this
        // loop but matches no option.
        for (int i = 0; i < args.length; i++) {           
            if ((args[i].equals("-wx")) && (i + 1 < args.length)) {
                WX = Integer.parseInt(args[i + 1]);
                // The plot keeps 224 px for the checkbox strip and the toggle column, so -wx 1280
                // gives an 1056 px plot; -wy similarly keeps 115 px for the control rows.
                DeviceXMax = WX - 224;
            }
            if ((args[i].equals("-wy")) && (i + 1 < args.length)) {
                WY = Integer.parseInt(args[i + 1]);
                DeviceYMax = WY - 115;
            }
            if ((args[i].equals("-slow"))) CPU="SLOW";
            if ((args[i].equals("-gif"))) ImageType="gif";       
            System.out.println("Argumente="+args[i]);          
        }
         
            
        // ==========================================================
        // Fenstergroesse und Hintergrund
        // ==========================================================
        f.setBackground(Color.lightGray);
        // The frame size sets WX and WY only through the -wx and -wy options; buildUI lays out
        // against those values.
        f.setSize(WX, WY);
        // ==========================================================        
        // Null-Layout in CP
        // ==========================================================
        f.getContentPane().setLayout(null);
        // ==========================================================
        // Alle zum Bedienfeld gehoerenden Komponenten hinzufuegen
        // ==========================================================
        nameDiagramm.buildUI(f.getContentPane());
        // ==========================================================
        // Close JFrame by WindowListener-Event
        // ==========================================================
        f.addWindowListener(
                new WindowAdapter() {
            // Closing stops the timer and exits the JVM.
            public void windowClosing(WindowEvent wClose) {
                System.out.println("Programmende");
                nameDiagramm.stopAnimation();
                System.exit(0);
            }

            // Restoring calls startAnimation, which does nothing while frozen, so a paused
            // animation stays paused.
            public void windowDeiconified(WindowEvent wOff) {
                System.out.println("Fenster wird aktiv");
                nameDiagramm.startAnimation();
            }

            public void windowIconified(WindowEvent wOn) {
                System.out.println("Fenster wird inaktiv");
                nameDiagramm.stopAnimation();
            }
        }
        );
        // ==========================================================
        // Demo JFrame show
        // ==========================================================
        f.setVisible(true);
        // frozen starts false, so the timer begins at once and ticks from Zeit 0.
        nameDiagramm.startAnimation();
    } // Mainende
    // ==========================================               
    // Erzeugung des Hintergrundimages
    // ==========================================     
    synchronized void CreateBackground(Graphics2D g2,int AnimationBreite, int AnimationHöhe) {  
          // Draws into a new image the size of the plot. It is grey first, then seven gradient
          // bands, one between each pair of adjacent TempList temperatures, each spanning the full
          // luminosity height. It uses TransfoX and TransfoY, so paintComponent sets FaktX and
          // FaktY before calling it.
          HR_BackgroundImage = new BufferedImage(AnimationBreite,AnimationHöhe,BufferedImage.TYPE_INT_RGB);               
          Graphics2D g22= HR_BackgroundImage.createGraphics();
          g22.setColor(Color.lightGray);
          g22.fillRect(0,0,AnimationBreite-1,AnimationHöhe-1);
          GradientPaint gradPaint;
          int NummerMaxColor = 7;
          int NummerStartColor = 0;    
          GeneralPath gpTempList;
          // Temperatures outside the TempList range keep the grey fill.
          for (int i = NummerStartColor; i < NummerMaxColor; i++) {
             gpTempList= new GeneralPath(0);
             gpTempList.moveTo(TransfoX(TempList[i]), TransfoY(LogLumMin));
             gpTempList.lineTo(TransfoX(TempList[i + 1]), TransfoY(LogLumMin));
             gpTempList.lineTo(TransfoX(TempList[i + 1]), TransfoY(LogLumMax));
             gpTempList.lineTo(TransfoX(TempList[i]), TransfoY(LogLumMax));
             gpTempList.closePath();
            // The gradient runs horizontally from band i's colour at its hotter edge to band i+1's
            // colour at its cooler edge.
            gradPaint = new GradientPaint(TransfoX(TempList[i]), TransfoY(LogLumMin), (Color) ColorList.elementAt(i),
                TransfoX(TempList[i + 1]), TransfoY(LogLumMin), (Color) ColorList.elementAt(i+1));
            g22.setPaint(gradPaint);
            g22.fill(gpTempList);
         }
      }

    // ==================================================
    // Darstellen der Geburtslinie
    // ==================================================
    public void drawGeburtsLinie(Graphics2D g2) {
        // Draws a 6 px magenta polyline through birth-line rows 0 up to the last index read, then
        // restores the caller's stroke.
        GeneralPath gpGeburtsLinie = new GeneralPath(0, GeburtsLinie.LogTemperatur.length);
        g2.setColor(Color.magenta);
        Stroke RemStroke= g2.getStroke();
        g2.setStroke(new BasicStroke(6, BasicStroke.CAP_ROUND,
        BasicStroke.JOIN_ROUND));
        int iglob = 0;
        gpGeburtsLinie.moveTo(TransfoX(GeburtsLinie.LogTemperatur[iglob]), TransfoY(GeburtsLinie.LogHelligkeit[iglob]));
        iglob = iglob + 1;
        // The bound is inclusive, because the count field holds the last index rather than the
        // number of rows.
        while (iglob <= GeburtsLinie.TatsächlicheAnzahlZeitSchritte) {
            gpGeburtsLinie.lineTo(TransfoX(GeburtsLinie.LogTemperatur[iglob]), TransfoY(GeburtsLinie.LogHelligkeit[iglob]));
            iglob = iglob + 1;
        }
        g2.draw(gpGeburtsLinie);
        g2.setStroke(RemStroke);      
   }
        
    // ==========================================================
    // Koordinatensystem ausgeben
    // ==========================================================
    public void DrawKoordinatensystem(Graphics2D g2) {
        int iglob=0;
        // Draws the temperature labels, spectral letters, luminosity labels and the current time
        // over the plot.
        LegFont = new Font("Helvetica", Font.BOLD, 12);
        Font ElementeFont = new Font("Helvetica", Font.BOLD, 20);     
        g2.setColor(Color.black);

        String s[] = new String[7];
        s[0] = "O";
        s[1] = "B";
        s[2] = "A";
        s[3] = "F";
        s[4] = "G";
        s[5] = "K";
        s[6] = "M";
        // ==========================================================

        g2.setColor(new Color(160, 55, 0));
        g2.setFont(LegFont);

        // All eight TempList temperatures are labelled in kelvin, 10 px below the top of the plot.
        for (iglob = 0; iglob <= 7; iglob++) {
        g2.drawString(String.valueOf((int) Math.rint(Math.pow(10.0, TempList[iglob]))),
            TransfoX(TempList[iglob]), TransfoY(LogLumMax) + 10);
        }
        // Spektralklassen
        g2.setFont(ElementeFont);

        // Letters O to M sit halfway between adjacent band edges, 12 px above the bottom.
        for (iglob = 0; iglob < 7; iglob++) {
            g2.drawString(s[iglob],
                    (TransfoX(TempList[iglob]) + TransfoX(TempList[iglob + 1])) / 2, (int) DeviceYMax - 12);
        }
        // ordinalachse
        g2.setFont(LegFont);
        g2.setColor(Color.darkGray);
        // Luminosity labels for 10^-2 to 10^6, all at the x of the hottest TempList entry (about
        // 93 px by default). Negative powers print as decimals such as 0.01.
        for (iglob = -2; iglob < 7; iglob++) {
            double d1 = Math.pow(10.0, iglob);
            if (iglob<0){
             g2.drawString(String.valueOf(d1),TransfoX(TempList[0]), TransfoY(iglob));
            }else{
                 g2.drawString(String.valueOf((int) Math.rint(d1)),
                    TransfoX(TempList[0]), TransfoY(iglob));
            }
        }
        // Zeitanzeige
           Font AktZeitFont = new Font("Helvetica", Font.BOLD, 20);
           g2.setFont(AktZeitFont);
           // Zeit is counted in units of 0.01 million years, and the last two digits become one
           // decimal. Zeit = 4.6e9 gives "460000" and "4600,0 Mio. Jahre"; Zeit = 1.23e6 gives
           // "1,2". A single digit prints "0,0".
           String sps = String.valueOf((int) (Zeit / 10000F));
           if (sps.length() == 1) {
               g2.drawString((sps.substring(0, sps.length() - 1)) + "0,0" + " Mio. Jahre", 130, (int) DeviceYMax - 30);
           } else {
               g2.drawString((sps.substring(0, sps.length() - 2)) + "," + (sps.substring(sps.length() - 2, sps.length() - 1)) + " Mio. Jahre", 130, (int) DeviceYMax - 30);
           }
    }

    // ==================================================             
    // Anzeigebedingungen
    // ==================================================               
    public int ErsterHauptReihenIndex(Sterndaten AktStern) {
        // Returns the first row whose age is at least 0, which is the first main-sequence row,
        // because initData shifts all pre-MS ages below zero.
        int I = 0;
        while (AktStern.Alter[I] < 0.00f) {
            I++;
        }
        return I;
    }

    // =================================================             
    public int aktuelLetzterIndex(Sterndaten AktStern, int StartIndex) {

        // Walks forward while rows stay visible. It returns the last visible index, or StartIndex
        // - 1 when none is visible, which is why callers check DisplayPossible on the result.
        int I = StartIndex;
        while (DisplayPossible(AktStern, I) == true) {
            I++;
        }
        return I-1;
    }

    // =======================================================             
    public boolean DisplayPossible(Sterndaten AktStern, int I) {
        // A row is visible only if it is inside the active index range and its age passes the time
        // test for the current mode. Negative indices are never visible.
        boolean visible = false;
        if (I < 0) return visible;
        // Without late phases, the range ends at StartIndexPostHauptreihe - 1. With them, it runs
        // to just below TatsächlicheAnzahlZeitSchritte.
        if ((!DisplaySpaetPhase && I <= AktStern.StartIndexPostHauptreihe-1) ||
                (DisplaySpaetPhase && AktStern.TatsächlicheAnzahlZeitSchritte > I)
             ) {
            // Normal mode needs StartZeit < age < Zeit. For example, with StartZeit 1 and Zeit
            // 1e8, a row aged 5e7 is shown. Pre-MS rows with negative ages appear only once
            // StartZeit is negative.
            if (DisplayZeitModusNormal == true) {
                if (AktStern.Alter[I] < Zeit && AktStern.Alter[I] > StartZeit) {
                    visible = true;
                } else {
                    visible = false;
                }
            } else {
                if (AktStern.Alter[I] >= Zeit && AktStern.Alter[I] > StartZeit) {
                    visible = true;
                } else {
                    visible = false;
                }
            } // end if
        }
        return visible;
    }


   // ===================================================================
    // Darstellen von Bildern
    // ===================================================================               
    void  drawBilder (Graphics2D g2, Sterndaten AktStern){
       // Temperatur logarithmische Daten voraus !!!!!    
        int TempX, TempY;
        // Draws a phase image for each visible row from StartIndex onwards, or only the first and
        // last with DisplayStartEndStern. The size depends on the phase and, with
        // DisplaySternRadius, on the radius and on how long the phase has lasted.
        int iImage = StartIndex(AktStern);
        float skaliere=1f;
        int LetzterIndex=aktuelLetzterIndex(AktStern,StartIndex(AktStern));
      float l0=1f;
      float l1=1f;
      // =========================
        // Lege Startwerte fuer I fest
        // =========================      
        for (int i = iImage; DisplayPossible(AktStern, i); i++) {
        // Non-short-circuit operators; each operand is a plain boolean, so the result is the same.
        if (!DisplayStartEndStern||(DisplayStartEndStern&&((i==iImage)|(i==LetzterIndex)))) {      // Transfo
            TempX = TransfoX(AktStern.LogTemperatur[i]);
            TempY = TransfoY(AktStern.LogHelligkeit[i]);

            BufferedImage img_png=null;
            Image img_gif=null;
            String StrImg=null;



            // Chooses the image by the row's phase label. Any label not listed here falls back to
            // the globule image.
            if (AktStern.Phasen[i].equals("Nebel_HII")) {img_png=Nebel_HII_png;img_gif=Nebel_HII;StrImg="Nebel_HII";}
            else if(AktStern.Phasen[i].equals("Nebel_Globule")) {img_png=Nebel_Globule_png;img_gif=Nebel_Globule;StrImg="Nebel_Globule";}
            else if(AktStern.Phasen[i].equals("Nebel2Stern")) {img_png=Nebel2Stern_png;img_gif=Nebel2Stern;StrImg="Nebel2Stern";}
            else if(AktStern.Phasen[i].equals("Stern_MS")) {img_png=Stern_MS_png;img_gif=Stern_MS;StrImg="Stern_MS";}
            else if(AktStern.Phasen[i].equals("Stern2Planetnebel")) {img_png=Stern2Planetnebel_png;img_gif=Stern2Planetnebel;StrImg="Stern2Planetnebel";}
            else if(AktStern.Phasen[i].equals("WeisserZwerg")) {img_png=WeisserZwerg_png;img_gif=WeisserZwerg;StrImg="WeisserZwerg";}
            else if(AktStern.Phasen[i].equals("Planetnebel")) {img_png=Planetnebel_png;img_gif=Planetnebel;StrImg="Planetnebel";}
            else if(AktStern.Phasen[i].equals("SN_Rest")) {img_png=SN_Rest_png;img_gif=SN_Rest;StrImg="SN_Rest";}
            else if(AktStern.Phasen[i].equals("Stern_Riese")) {img_png=Stern_Riese_png;img_gif=Stern_Riese;StrImg="Stern_Riese";}
            else{img_png=Nebel_Globule_png;img_gif = Nebel_Globule;StrImg="Nebel_Globule";}
            // l is the number of rows up to i that share this phase, so the size of a nebula
            // tracks how long the phase has lasted.
            float l=phasenLaenge(AktStern, StrImg, i);
            skaliere = Math.max(0.0f, 1+0.5f* l );

         // Nebula phases scale with the star's radiusEndRiesenPhase times 0.15 * (Faktor + k * l).
         // A planetary nebula in its 4th row gets 0.15 * R * (1 + 2) = 0.45R, while a globule
         // shrinks to 0.15 * R * (2 - 0.6) = 0.21R.
         if (StrImg=="Planetnebel"  ||  StrImg=="Stern2Planetnebel"||  StrImg=="Nebel_Globule"||  StrImg=="Nebel2Stern"
         ) {
             float Faktor=2;float k=1;       
             if (StrImg.equals("Planetnebel"))        {k=0.5f;Faktor=1f;}
             else if (StrImg=="Nebel_Globule")           {k=-0.15f;Faktor=2f;}
             else if (StrImg=="Nebel2Stern")             {k=-0.03f;Faktor=2f;}
             else                                     {k=0.2f;Faktor=1f;}   
             // This scale is applied only when DisplaySternRadius is on; otherwise images are
             // drawn at their native size.
             skaliere =  AktStern.radiusEndRiesenPhase * 0.15f * (Faktor+k*l);
         }else if (StrImg=="Nebel_HII") {
             // Other phases use 0.15 * (1 + max(0, RelRadius)); for example RelRadius 2 gives 0.45
             // of the image size.
             skaliere =  AktStern.RelRadius[i];
         } else
         {skaliere =   0.15f * ( 1f+Math.max(0,AktStern.RelRadius[i]) );
         }
            // Both paths centre the image on the row's (x, y) pixel. With DisplaySternRadius off
            // the image keeps its native size; with it on, drawImage scales it into a box of l0 *
            // skaliere by l1 * skaliere.
            if(ImageType=="png") {

               l0 = img_png.getWidth();
                           l1 = img_png.getHeight();
            if (DisplaySternRadius == false) {
                           g2.drawImage(img_png,TempX - (int) (l0 * 0.5f),TempY - (int) (l1 * 0.5f),null);
                       }else{
                      // Beispiel: skaliere=1 dann bedeutet Image.Breite*skaliere=100% l0
                        if (StrImg.equals("Planetnebel")) {
                            // Planetary nebulae and white dwarfs fade with phase length: alpha = 1
                            // - 0.15 * (n - 1), with a floor of 0.1. So n = 1 is opaque, n = 5
                            // gives 0.4 and n = 7 or more gives 0.1. The composite is reset to 1
                            // right after drawing.
                            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,Math.max(0.1f, 1-0.15f*(phasenLaenge(AktStern, "Planetnebel", i)-1f))));// AlphaSetzen
                        } else if (StrImg=="WeisserZwerg") {
                            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,Math.max(0.1f, 1-0.15f*(phasenLaenge(AktStern, "WeisserZwerg", i)-1f))));    // AlphaSetzen
                        }
                            g2.drawImage(img_png,TempX - (int) (l0/2f*skaliere),TempY -(int)( l1/2f*skaliere),TempX +(int)( l0/2f*skaliere),TempY + (int)(l1/2f*skaliere),0,0,(int)(l0),(int)(l1),null);

            if (StrImg.equals("Planetnebel") || StrImg=="WeisserZwerg") {
                g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,1f));// Alpha Rücksetzen    
            }
       }
            }else{
            // GIF sizes are read with this component as the ImageObserver; loadImage has already
            // waited for the pixels.
            l0 =  img_gif.getWidth(this);
                                    l1 =  img_gif.getHeight(this);
           if (DisplaySternRadius == false) {
                g2.drawImage(img_gif, TempX - (int) (l0 * 0.5f),TempY - (int) (l1 * 0.5f),null);
            }else{
                g2.drawImage(img_gif,
                                             TempX - (int) (l0/2f*skaliere),TempY -(int)( l1/2f*skaliere),TempX +(int)( l0/2f*skaliere),TempY + (int)(l1/2f*skaliere),0,0,(int)(l0),(int)(l1),null);           
            }}
        }
      }// end for  

    }
    // ==================================================================
    // Laenge der Wachstumsphasen
    // ==================================================================    
    public int phasenLaenge(Sterndaten AktStern,String Phase,int I ){

        // Counts the rows from 0 to I, inclusive, whose phase label equals Phase. For labels A, A,
        // B, A and I = 3, "A" gives 3.
        int r=0;
        for (int i = 0; i <= I; i++) {
            if (Phase.equals(AktStern.Phasen[i])) r=r+1;
        }
        return r;
    }

  // ===================================================================
    // Darstellen der Sternpunkte
    // ===================================================================               
    synchronized void DrawSterne(Graphics2D g2, int Stamm, Sterndaten AktStern)
    {
        // Temperatur logarithmische Daten voraus !!!!!     
        Ellipse2D.Float sSub1 = new Ellipse2D.Float();
        // Draws one disc per visible row, coloured, sized and decorated according to the display
        // flags.
        int TempX, TempY;
        float TempXFloat, TempYFloat;
        int i;        
        int iAkt = StartIndex(AktStern);
        // =========================
        // Lege Startwerte fuer I fest
        // =========================      
        int LetzterIndex=aktuelLetzterIndex(AktStern,iAkt);
            i = iAkt;
            // The loop stops at the first invisible row, so a track is drawn only as long as its
            // visible rows are contiguous from StartIndex.
            while (DisplayPossible(AktStern, i)) {
                if (!DisplayStartEndStern|(DisplayStartEndStern&((i==iAkt)|(i==LetzterIndex)))) {
                TempX = TransfoX(AktStern.LogTemperatur[i]);
                TempY = TransfoY(AktStern.LogHelligkeit[i]);

         // Picks the band with TempList[j] >= logT >= TempList[j+1] and uses colour j+1. For
         // example, logT 3.77 lies between 3.845 and 3.653 and gets ColorList[5]. A logT outside
         // all bands leaves the previously set colour.
         if(DisplaySternFarbe==true){
              for (int j = 0; j < 7; j++) {
                   if ( (TempList[j] >= AktStern.LogTemperatur[i]) &
                        (TempList[j+1] <= AktStern.LogTemperatur[i])
                   ) g2.setColor((Color) ColorList.elementAt(j+1));
                   else {}
              }       
         }else{
            g2.setColor(Color.gray);
         }
            int Durchmesser=0;           
            if (DisplaySternRadius==false) Durchmesser=Stamm;
            else {
                // With a radius scale, the diameter is 12 + 12 * RelRadius, with a minimum of 4.
                // RelRadius 2.3 gives 39 px, and anything at or below -0.67 gives 4.
                Durchmesser=Stamm+(int)(Stamm* AktStern.RelRadius[i]);
                if (Durchmesser<=4) Durchmesser=4;
            }
   
            float dTempXFloat =Durchmesser *0.5f;
                TempXFloat = TempX - dTempXFloat;
            float dTempYFloat =Durchmesser *0.5f;
                TempYFloat = TempY - dTempYFloat;
                sSub1.setFrame(TempXFloat, TempYFloat,  Durchmesser ,  Durchmesser );
            g2.fill(sSub1);
            // Later tests override earlier ones: blue while there is core hydrogen, red once
            // hydrogen is 0 and helium has dropped to HeBurn, green when both are 0, orange for WR
            // rows. A row with no hydrogen but helium still above HeBurn keeps the fill colour as
            // its outline.
            if (DisplayKernBrennPhase==true){
             if (AktStern.AnteilZentralerWasserstoff[i]>0f) g2.setColor(Color.blue);
             if (AktStern.AnteilZentralerWasserstoff[i]==0f&AktStern.AnteilZentralesHelium[i]<=AktStern.HeBurn) g2.setColor(Color.red);
             if (AktStern.AnteilZentralerWasserstoff[i]==0f&AktStern.AnteilZentralesHelium[i]==0f) g2.setColor(Color.green);
             if (AktStern.WR[i])  g2.setColor(Color.orange);
             g2.draw(sSub1);     
            }
            // ============================
            // Symbol Massenverlust
            // ============================
            if (DisplayMassenVerlust==true){
                // The inner disc diameter is D * sqrt((M0 - Mi) / M0). Going from 20 to 15 solar
                // masses gives sqrt(0.25) = 0.5, so 6 px inside a 12 px disc.
                float Rbreite=Durchmesser *(float)Math.sqrt((AktStern.Masse[0]-AktStern.Masse[i])/(AktStern.Masse[0]));
                g2.setColor(Color.black);
                sSub1.setFrame(TempX - Rbreite*0.5f, TempY - Rbreite*0.5f, Rbreite,Rbreite );
                g2.fill(sSub1);
             }
            // ============================
            // Symbol Temperatur des Kernbrennstoffs
            // ============================
            if (DisplaySternKernTemperatur==true){
                // The core temperature is shown in whole millions: log 7.2 gives 15.8e6, printed
                // as "15".
                String StringKernTemperatur=String.valueOf((int)(Math.pow(10,AktStern.LogZentraleTemperatur[i])/1000000));
                Rectangle2D r2df=g2.getFontMetrics().getStringBounds( StringKernTemperatur,g2);
                g2.setColor(Color.white);
                g2.setFont(new Font("Helvetica", Font.BOLD, 14));
                g2.drawString( StringKernTemperatur,
                          TempX-(int) (r2df.getWidth()*0.5),
                          TempY+(int) (r2df.getHeight()*0.25));
             }
             }
            i = i + 1;
            }
    }

    // ===================================================================
    // Darstellen der Werte des 1. Sterns
    // ===================================================================    
    synchronized void DrawSternLegende(Graphics2D g2, Sterndaten AktStern, int Stamm, int SternIndex)
    {
        // Temperatur logarithmische Daten voraus !!!!!     
        int Durchmesser = 0;
        // Labels the last visible row of this star: temperature below it, luminosity at the right
        // edge and mass above it, each with a grey leader line. When this star is the only one
        // displayed, it also prints its age.
        int TempX = 0;
        int TempY = 0;
        int dTempX = 0;
        int dTempY = 0;
        int StartZeile = StartIndex(AktStern);
        // =========================
        // Lege Startwerte fuer I fest
        // =========================
        int LetzterIndex=aktuelLetzterIndex(AktStern,StartZeile);
        // Returns without drawing when no row is visible, because LetzterIndex is then StartIndex
        // - 1.
        if (!DisplayPossible(AktStern, LetzterIndex)) return;
            g2.setFont(new Font("Helvetica", Font.BOLD, 14));
        if (DisplaySternRadius == false)  {
             Durchmesser = Stamm;
        }
        else{
             Durchmesser = Stamm + ((int) (Stamm * AktStern.RelRadius[LetzterIndex]));
             if (Durchmesser <=4)
             Durchmesser=4;
        }
        // ********************************
        // Temperatur
        // ********************************                
        dTempX = TransfoX(AktStern.LogTemperatur[LetzterIndex]);
        dTempY = TransfoY(AktStern.LogHelligkeit[LetzterIndex]);
        // ********************************
        // Temperaturwert unter dem Stern
        // ********************************
        g2.setColor(Color.black);
        String StringTemperatur=String.valueOf(Math.round(Math.pow(10,AktStern.LogTemperatur[LetzterIndex])));
        Rectangle2D r2df=g2.getFontMetrics().getStringBounds(StringTemperatur,g2);
        TempX=dTempX-(int) (r2df.getWidth()*0.5);
        // The temperature label is clamped to 10 px above the plot bottom so it stays visible for
        // faint stars.
        TempY=Math.min((int) DeviceYMax-10, dTempY+Durchmesser/2+30);
        g2.drawString(StringTemperatur,TempX,TempY);
        g2.setColor(Color.gray);
        g2.drawLine( dTempX,
                     Math.min((int) DeviceYMax-20,dTempY+Durchmesser/2+20),
                     dTempX,
                     dTempY+Durchmesser/2);
        // ********************************
        // Helligkeit
        // ********************************  
        g2.setColor(Color.black);
        // Luminosity is printed in solar units, rounded: log 2.0 prints 100.
        g2.drawString( String.valueOf(Math.round(Math.pow(10,AktStern.LogHelligkeit[LetzterIndex]))),
                       (int)DeviceXMax-50,
                       dTempY);
        g2.setColor(Color.gray);
        g2.drawLine( (int)DeviceXMax-50,
                     dTempY,
                     dTempX+Durchmesser/2,
                     dTempY);
        // ********************************
        // Masse des dargestellten Sterns
        // ********************************  
        g2.setColor(Color.black);
        // Masses that round below 4 keep their decimals (for example "1.25"); larger ones print as
        // rounded integers (for example "20").
        if (Math.round(AktStern.Masse[0])<4){
        String StringS=String.valueOf(AktStern.Masse[0]);
        g2.drawString(StringS,
                    dTempX,
                    dTempY-Durchmesser/2-20);    
        }else{
        g2.drawString( String.valueOf(Math.round(AktStern.Masse[0])),
                    dTempX,
                    dTempY-Durchmesser/2-20);
        };
        g2.setColor(Color.gray);
        g2.drawLine( dTempX,
                     dTempY-Durchmesser/2,
                     dTempX,
                     dTempY-Durchmesser/2-20);
            
        // The age readout appears only with exactly one star on, because every star would print it
        // at the same top-left spot.
        if (this.countDisplayedStars() == 1) {
                g2.setFont(new Font("Helvetica", Font.BOLD, 16));
                g2.setColor(Color.black);
            g2.drawString("Alter: ", 10,15);
            
            // Splits the age into whole millions and a first decimal: 4.567e9 gives 4567 and a
            // remainder of 567000, whose first digit 5 makes "4567,5".
            int AlterfürAnzeige =  (int)( AktStern.Alter[LetzterIndex]/ 1000000f);
            int  AlterRest= (int)( AktStern.Alter[LetzterIndex] % 1000000f);
            System.out.println("AlterfürAnzeige=" + AlterfürAnzeige);
            System.out.println("AlterRest=" + AlterRest);
            System.out.println("AktStern.Alter[I]=" + AktStern.Alter[LetzterIndex]);
            // erste Nachkommastelle in Mio. Jahren
            g2.drawString((String.valueOf(AlterfürAnzeige) +"," + String.valueOf(AlterRest / 100000)), 5,30);
        }        
    }

   // ===================================================================
    // Darstellen der Sterntrajektorie
    // ===================================================================               
    synchronized void DrawTrajektorie(Graphics2D g2, Sterndaten AktStern)
    {
                int i;
        // Draws a 3 px black line from the StartIndex row through each following visible row, then
        // restores the stroke.
        int n = AktStern.LogTemperatur.length;
        GeneralPath gpTrajektorie = new GeneralPath(0, n);
        g2.setColor(Color.black);
        Stroke RemStroke= g2.getStroke();
        g2.setStroke(new BasicStroke(3, BasicStroke.CAP_ROUND,
        BasicStroke.JOIN_ROUND));
        i = StartIndex(AktStern);
        gpTrajektorie.moveTo(TransfoX(AktStern.LogTemperatur[i]), TransfoY(AktStern.LogHelligkeit[i]));
        i=i+1;

        while (DisplayPossible(AktStern, i)) {
            gpTrajektorie.lineTo(TransfoX(AktStern.LogTemperatur[i]), TransfoY(AktStern.LogHelligkeit[i]));
            i = i + 1;
        }
        // Draws only if at least one segment was added; a single point alone is not drawn.
        if (i>StartIndex(AktStern)+1 )  g2.draw(gpTrajektorie);
        g2.setStroke(RemStroke);
    }

    // ==================================================
    public int StartIndex(Sterndaten AktStern)
    { int aktuel = 0;
        // In normal mode the track starts at row 0 while StartZeit is negative (so the pre-MS part
        // shows), and otherwise at the first main-sequence row.
        if (DisplayZeitModusNormal == true) {
             
            if (StartZeit < 0f ) {
                aktuel =0;               
             }else{
                aktuel =ErsterHauptReihenIndex(AktStern);             
             }
        }else{
             // In the reversed mode it starts at the first row aged at least Zeit. If every row is
             // younger, the result is one past the last index, and nothing is drawn.
             aktuel = 0;
             while (aktuel<=AktStern.TatsächlicheAnzahlZeitSchritte){
                 if (AktStern.Alter[aktuel] <Zeit) aktuel++;
                 else break;             
              }
        }
        return aktuel;
    }


    // ==================================================
    public int countDisplayedStars()
    {
        // Counts how many stars are switched on. It sets the bar widths and fonts and gates the
        // age readout.
        int Counter = 0;
        for (int i = 0; i < AnzahlTables; i++) {
            if (DisplayStarList[i] == true) {
                Counter++;
            }
        }
        return Counter;
    }
    // ==================================================

    void CreateKernbrennAnteil(Graphics2D g2, Sterndaten AktStern, int SternNr  )
    {
        // Draws stacked core-composition bars in an 80 by 500 px frame at the left of the plot,
        // one column per displayed star, using the last visible row.
        final int BarLeft = 5;
        final int BarTop = 50;
        final int BarWidth = 80;
        final int BarHeight = 500;

        int StartZeile = StartIndex(AktStern);
        Font RemFont= g2.getFont();
        // Font shrinks by 4 for each extra star, with a minimum of 8: one star gives 20, three
        // give 12, four or more give 8.
        g2.setFont(new Font("Helvetica",Font.BOLD,Math.max(8,20 - 4*(countDisplayedStars()-1))));
        // =========================
        // Lege Startwerte fuer I fest
        // =========================      
        int LetzterIndex=aktuelLetzterIndex(AktStern,StartZeile);
        if (!DisplayPossible(AktStern,LetzterIndex)) return;

        // =================================
        // Balkendarstellung der Kernelemente, ein Balken pro Stern
        // =================================           
        int iW1=BarWidth/countDisplayedStars();
        // SternNr is the 1-based running count from paintComponent's loop. With two stars each
        // column is 40 px wide, and the second starts at x = 45.
        int DeviceLeft=BarLeft+(SternNr-1)*iW1;
        // The bars stack from BarTop downward: H, then He, then C12, then O16. Each fraction is
        // multiplied by 500 px. DeviceTopC and DeviceTop1 are the vertical starts of C and O.
        int DeviceTop=BarTop+(int)(AktStern.AnteilZentralerWasserstoff[LetzterIndex]*BarHeight);
        int DeviceTopC=DeviceTop+(int)(AktStern.AnteilZentralesHelium[LetzterIndex]*BarHeight);
        int DeviceTop1=DeviceTopC+(int)(AktStern.AnteilZentralerKohlenstoff[LetzterIndex]*BarHeight);
        // *************************
        // Hydrogen   
        // *************************
        if (AktStern.AnteilZentralerWasserstoff[LetzterIndex]>0.002f){
           // Fractions of 0.002 or less are skipped. H = 0.7 fills 350 px from y 50 down to 400,
           // and He = 0.28 then fills 140 px down to 540.
           Rectangle2D r2d0 = new Rectangle(DeviceLeft,BarTop,iW1,(int)(AktStern.AnteilZentralerWasserstoff[LetzterIndex]*BarHeight));
           g2.setColor(Color.blue);
           g2.fill(r2d0);
           g2.setColor(Color.black);
           g2.drawString("H",DeviceLeft,BarTop+(int)(r2d0.getHeight())/2);
        };
        // *************************
        // Helium 
        // *************************       
        if (AktStern.AnteilZentralesHelium[LetzterIndex]>0.002f){
           Rectangle2D r2d1 = new Rectangle(DeviceLeft,DeviceTop,iW1,(int)(AktStern.AnteilZentralesHelium[LetzterIndex]*BarHeight));
           g2.setColor(Color.red);
           g2.fill(r2d1);
           g2.setColor(Color.black);
           g2.drawString("He",DeviceLeft,DeviceTop+(int)(r2d1.getHeight())/2);
        };
        // *************************
        // C            
        // *************************
        if (AktStern.AnteilZentralerKohlenstoff[LetzterIndex]>0.002f){
           Rectangle2D r2d2 = new Rectangle(DeviceLeft,DeviceTopC,iW1,(int)(AktStern.AnteilZentralerKohlenstoff[LetzterIndex]*BarHeight));
           g2.setColor(Color.green);
           g2.fill(r2d2);
           g2.setColor(Color.black);
           g2.drawString("C12",DeviceLeft,DeviceTopC+(int)(r2d2.getHeight())/2);
        };
        // *************************
        // O
        // *************************
        if (AktStern.AnteilZentralerSauerstoff[LetzterIndex]>0.002f){
           Rectangle2D r2d3 = new Rectangle(DeviceLeft,DeviceTop1,iW1,(int)(AktStern.AnteilZentralerSauerstoff[LetzterIndex]*BarHeight));
           g2.setColor(Color.yellow);
           g2.fill(r2d3);
           g2.setColor(Color.black);
           g2.drawString("O16",DeviceLeft,DeviceTop1+(int)(r2d3.getHeight())/2);
        };
               // The frame and the mass label at its top are drawn for each star, so they overlap
               // when several stars are shown.
               Rectangle2D r2d4 = new Rectangle( BarLeft,BarTop,BarWidth,BarHeight);
               g2.setColor(Color.black);
               g2.draw(r2d4);
               // *****************************
          // Massen des Sterns
               // *****************************
             g2.drawString(String.valueOf(Math.round(AktStern.Masse[0])),DeviceLeft,BarTop);
      g2.setFont(RemFont); // Font zuruecksetzen
   }

    // =========================================================      
    void CreateBeispielSterne(Graphics2D g2, int Stamm)
    {
        // Draws 14 fixed reference stars from built-in temperatures and luminosities, coloured and
        // sized like DrawSterne's discs, each with its name to the right.
        int i = 0;
        float TempXFloat;
        float TempYFloat;
        int Durchmesser; //loc Default
        final int AnzahlSterne = 14;

        float TempX[] = new float[AnzahlSterne];
        float LogLumin[] = new float[AnzahlSterne];
        float SternRadius[] = new float[AnzahlSterne];
        String SternName[] = new String[AnzahlSterne];
        // === Sterne ===
        float Faktor0 = (1.0f / (float) Math.log(10.0));
        int index = 0;
        // Entries are stored as log10 values via ln * Faktor0: 5860 K becomes 3.768, and
        // luminosity 23.5 becomes 1.371.
        SternName[index] = "Sonne";             TempX[index] = Faktor0 * (float) Math.log(5860);       LogLumin[index++] = Faktor0 * (float) Math.log(1);
        SternName[index] = "Sirius";            TempX[index] = Faktor0 * (float) Math.log(9230);       LogLumin[index++] = Faktor0 * (float) Math.log(23.5);
        SternName[index] = "Canopus";           TempX[index] = Faktor0 * (float) Math.log(7700);       LogLumin[index++] = Faktor0 * (float) Math.log(1400.0);
        SternName[index] = "Alpha Cen";         TempX[index] = Faktor0 * (float) Math.log(5860);       LogLumin[index++] = Faktor0 * (float) Math.log(1.6);
        SternName[index] = "Arcturus";          TempX[index] = Faktor0 * (float) Math.log(4420);       LogLumin[index++] = Faktor0 * (float) Math.log(110);
        SternName[index] = "Wega";              TempX[index] = Faktor0 * (float) Math.log(9520);       LogLumin[index++] = Faktor0 * (float) Math.log(50);
        SternName[index] = "Capella";           TempX[index] = Faktor0 * (float) Math.log(5200);       LogLumin[index++] = Faktor0 * (float) Math.log(150);
        SternName[index] = "Rigel";             TempX[index] = Faktor0 * (float) Math.log(11200);      LogLumin[index++] = Faktor0 * (float) Math.log(42000.0);
        SternName[index] = "Procyon";           TempX[index] = Faktor0 * (float) Math.log(6440);       LogLumin[index++] = Faktor0 * (float) Math.log(7.2);
        SternName[index] = "Beteigeuze";        TempX[index] = Faktor0 * (float) Math.log(3450);       LogLumin[index++] = Faktor0 * (float) Math.log(12600.0);
        SternName[index] = "Achernar";          TempX[index] = Faktor0 * (float) Math.log(15400);      LogLumin[index++] = Faktor0 * (float) Math.log(200.0);
        SternName[index] = "Altair";            TempX[index] = Faktor0 * (float) Math.log(7850);       LogLumin[index++] = Faktor0 * (float) Math.log(10.0);
        SternName[index] = "alpha Crucis";      TempX[index] = Faktor0 * (float) Math.log(25400);      LogLumin[index++] = Faktor0 * (float) Math.log(3200);
        SternName[index] = "Aldebaran";         TempX[index] = Faktor0 * (float) Math.log(3910);     LogLumin[index++] = Faktor0 * (float) Math.log(95);
        Font remFont = g2.getFont();
        g2.setFont(new Font("Helvetica",Font.BOLD,16));
        // **********************
        // Radius ausrechnen
        // **********************       
        for (i = 0; i <= AnzahlSterne - 1; i++) {
            // Same expression as Radius, except it divides by sqrt(fR) twice, which means dividing
            // by fR once.
            float fR = (float) Math.pow(10.0, -0.163f);
            float fT = (float) Math.pow(10.0, 3.751f);
            SternRadius[i] = (float) Math.log(
                    (float) Math.pow((Math.pow(10.0, LogLumin[i])), 0.5) /
                    (float) Math.pow((Math.pow(10.0, TempX[i])), 2) *
                    (float) Math.pow(fT, 2) /
                    (float) Math.pow(fR, 0.5) /
                            (float) Math.pow(fR, 0.5));
        }
        Ellipse2D.Float sSub1 = new Ellipse2D.Float();
        float TempX1 = 0f;
        float TempY1 = 0f;
        int iglob = 0;
   // Antialiasing is switched on only in FAST mode; the -slow option sets CPU to "SLOW".
   if (CPU=="FAST"){ // Antialiasing
   g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
   }
        while (iglob <= AnzahlSterne - 1) {
            TempX1 = TransfoX(TempX[iglob]);
            TempY1 = TransfoY(LogLumin[iglob]);
            if (DisplaySternFarbe == true) {
                for (int i1 = 0; i1 < 7; i1++) {
                    // The same band lookup as DrawSterne. A temperature outside the bands keeps
                    // the previous colour.
                    if ((TempList[i1] >= TempX[iglob]) &
                            (TempList[i1 + 1] <= TempX[iglob])) {
                        g2.setColor((Color) ColorList.elementAt(i1 + 1));
                    } // if
                } // for
            } // if
            else {
                g2.setColor(Color.gray);
            }
            // ============================
            // Durchmesser
            // ============================
            if (DisplaySternRadius == true){
                Durchmesser = Stamm + ((int) (Stamm * SternRadius[iglob]));
                if (Durchmesser <= 4) Durchmesser = 4;
            }else { 
                Durchmesser = Stamm;
            }
            // ============================
            // Sterndarstellung
            // ============================   
            if (DisplaySternFarbe == false) g2.setColor(Color.darkGray);
            // The disc is centred on the star's pixel. The name starts at the disc's right edge,
            // on the centre line.
            float dXSub1 = Durchmesser / 2f;
            TempXFloat = TempX1 - dXSub1;
            float dYSub1 = Durchmesser / 2f;
            TempYFloat = TempY1 - dYSub1;

            sSub1.setFrame(TempXFloat, TempYFloat, Durchmesser, Durchmesser);
            g2.fill(sSub1);
            g2.drawString(SternName[iglob], TempX1 + Durchmesser / 2f, TempY1);
            iglob++;
        } // While
        g2.setFont(remFont);
    }
    // =========================================================

    void CreateBeispielHr(Graphics2D g2)
    {
        // Overlays three translucent regions at alpha 0.3 and resets the alpha to 1 at the end.
        float Faktor = (1.0f / (float) Math.log(10.0));
        Ellipse2D.Float sSub1 = new Ellipse2D.Float();
        // Everything until the reset at the end of the method is drawn at 30 % opacity over the
        // background.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.3f)); // Alpha Setzen
        float TempX = Faktor * (float) Math.log(5000);   
        float Lum1 = -4.0f;
        float Temp1 = Faktor * (float) Math.log(25000.0);      
        float Lum = -1f;

        // ==================================
        // Weisse Zwerge
        // ==================================
        float x0 = TransfoX(Temp1);
        // Lum and Lum1 are already log values (-1 and -4), so they go to TransfoY unchanged. The
        // ellipse spans 25000 K to 5000 K.
        float y0 = TransfoY(Lum);
        float Breite = TransfoX(TempX) - x0;
        float Hoehe = TransfoY(Lum1) - y0;

        sSub1.setFrame(x0, y0, Breite, Hoehe);
        g2.setColor(Color.white);
        g2.fill(sSub1);
        g2.setColor(Color.black);
        g2.drawString("Weisse Zwerge",(int)(x0+Breite*0.5f),(int) (y0+Hoehe*0.4) );
        // ==================================       
      GeneralPath gpHauptreihe = new GeneralPath(0);

      // The main sequence is a 30 px round-capped line through six (temperature, luminosity)
      // points, running from 2500 K at 0.001 to 52000 K at 1e6.
      gpHauptreihe.moveTo(    TransfoX(Faktor*(float)Math.log(2500.0)), TransfoY(Faktor*(float)Math.log(0.001)));
              gpHauptreihe.lineTo(TransfoX(Faktor*(float)Math.log(4800.0)), TransfoY(Faktor*(float)Math.log(0.2)));
              gpHauptreihe.lineTo(TransfoX(Faktor*(float)Math.log(5600.0)), TransfoY(Faktor*(float)Math.log(0.7)));
              gpHauptreihe.lineTo(TransfoX(Faktor*(float)Math.log(24000.0)), TransfoY(Faktor*(float)Math.log(5000.0)));
              gpHauptreihe.lineTo(TransfoX(Faktor*(float)Math.log(40000.0)), TransfoY(Faktor*(float)Math.log(100000.0)));
              gpHauptreihe.lineTo(TransfoX(Faktor*(float)Math.log(52000.0)), TransfoY(Faktor*(float)Math.log(1E06)));

        // Hauptreihe
        g2.setColor(Color.darkGray);
        Stroke RemStroke=g2.getStroke();
        g2.setStroke(new BasicStroke(30.0f, BasicStroke.CAP_ROUND,  BasicStroke.JOIN_ROUND));
        g2.draw(gpHauptreihe);
        g2.setStroke(RemStroke);
        // Riesen
        int r_right = TransfoX(Faktor * (float) Math.log(3000.0));
        // The giant region's box spans 7000 K to 3000 K and luminosities 110 to 12500.
        int r_top=TransfoY(Faktor * (float) Math.log(12500.0));
        int r_left= TransfoX(Faktor * (float) Math.log(7000.0));
        int r_bottom=TransfoY(Faktor * (float) Math.log(110.0));
        int delta_h =r_right-r_left;
        // The ellipse height is the diagonal of that box. Its bottom stays at luminosity 110 and
        // it grows upward.
        int r_h= (int)(Math.sqrt(Math.pow(delta_h,2.0)+Math.pow(r_bottom-r_top,2.0)));

        sSub1.setFrame(r_left,(r_bottom-r_h),delta_h,r_h);
        g2.setColor(Color.red);
        g2.fill(sSub1);
        g2.setColor(Color.black);
        g2.drawString("Riesen",r_left+delta_h/2 ,r_bottom-r_h/2);
        // Resets the alpha so later drawing on the same Graphics is opaque.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
    } //=======================================================

 static class AnimationPane extends JPanel
 {
           /**
            * The pane forwards all drawing to this HR instance.
            */
           private final HR owner;
    // ==============================================
    // Konstruktor mit Daten 1. Sterns
    // ==============================================

    public AnimationPane(HR own)
    {


               // Construction loads the data the first paint needs. It clears the display list,
               // enables default table 20 (index 19), reads that table, resets and reads the birth
               // line, and builds the colours, scales and images. Sterne must already be sized and
               // Table2MassF filled, which main does before buildUI.
               owner = own;
            for (int i = 0; i < AnzahlTables; i++) DisplayStarList[i] = false; // Default= Keine Anzeige

            DisplayStarList[DefaultTableNr - 1] = true; // BeiStartZeit wird Sonne (Nummer20) angezeigt
            // DatenSatzNr is 0-based while the file name is 1-based, hence the -1.
            owner.initData(("Tabledir/TABLE") + String.valueOf(DefaultTableNr),DefaultTableNr - 1);
            owner.GeburtsLinie.initializeData();
            owner.readGeburtslinie();
            owner.initGraphics();
    }

    // =================================================================      
    // Sterntrajektorie malen    
    // =================================================================
    public void paintComponent(Graphics g)
    {
        // ==========================================
        // 0. Grundeinstellungen
        // ==========================================
        Graphics2D g2 = (Graphics2D) g;
        // Scales and the FaktX/FaktY factors are recomputed on every paint, so a changed zoom
        // takes effect even without newZoom; only the cached background lags until it is rebuilt.
        super.paintComponent(g2);
        ScaleX = (DeviceXMax - DeviceXMin) / (LogTMax - LogTMin);
        ScaleY = (DeviceYMax - DeviceYMin) / (LogLumMax - LogLumMin);
        AspectRatio = ScaleX / ScaleY;
        // With DeviceXMin 0, these reduce to -ScaleX and -ScaleY, which flip both axes as
        // described at the TransfoX and TransfoY methods.
        owner.FaktX = (DeviceXMin - DeviceXMax) / DeviceXMax * ScaleX;
        owner.FaktY = (DeviceYMin - DeviceYMax) / DeviceYMax * ScaleY;

        int Stamm = 12;
        int Breite = (int) (DeviceXMax - DeviceXMin + 1);
        int Hoehe = (int) (DeviceYMax - DeviceYMin + 1);
        
        // The background is rebuilt only on the first paint or after a zoom; every other paint
        // copies the cached image.
        if ((owner.FirstTime == true)|(owner.newZoom ==true)) {
            owner.CreateBackground(g2,Breite,Hoehe);
            g2.drawImage(  owner.HR_BackgroundImage, (int) DeviceXMin, (int) DeviceYMin, Breite, Hoehe, this);
            owner.FirstTime = false;
            owner.newZoom=false;
        } else {
            g2.drawImage(  owner.HR_BackgroundImage, (int) DeviceXMin, (int) DeviceYMin, Breite, Hoehe, this);
       }

       
       
   if (CPU=="FAST"){ // Antialiasing
   g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
   }        
        // =========================================================
        // Farbflaeche
        // =========================================================             
        if (DisplayFarbigenHintergrund == false) {
            // Covers the gradient with grey when the coloured background is off; the cached image
            // itself is kept.
            g2.setColor(Color.lightGray);
            g2.fillRect( 0, 0, Breite - 1, Hoehe - 1);
        }
        // =========================================================
        // Koordinatensystem
        // =========================================================
        owner.DrawKoordinatensystem(g2);
        // =============================
        // Bekannte Sterne
        // =============================
            if (DisplaySternBeispiel == true) {
                owner.CreateBeispielSterne(g2, Stamm);
            }

        // =============================
        // Bestimme Regionen im HR
        // =============================
        if (DisplayHrRegion == true) {
            owner.CreateBeispielHr(g2);
        }

        // =============================
        // Geburtslinie
        // =============================
        if (owner.DisplayGeburtsLinie == true) {
            owner.drawGeburtsLinie(g2);
        }

               // =========================================================
        // Trajektorien-Loop
        // =========================================================            
        int Loop = 0;
      int Counter_AktAnzahlStern=0;
        // Paint order sets the layering: the axes, example stars, regions and birth line first,
        // then each enabled star in index order. Later stars therefore cover earlier ones.
        while (Loop<AnzahlTables) {
            if (DisplayStarList[Loop] == true) {
                Counter_AktAnzahlStern++;
                owner.DrawTrajektorie(g2, (Sterndaten) Sterne.elementAt(Loop));
		// In image mode, legends, discs and fuel bars are skipped for this star.
		if(DisplayImages==true){
		   owner.drawBilder(g2, (Sterndaten) Sterne.elementAt(Loop));
                }else{
                    if (DisplaySternLegende == true) {
                        owner.DrawSternLegende(g2, (Sterndaten) Sterne.elementAt(Loop), Stamm, Loop);
                    }
                    // The legend is drawn before the disc, so the leader lines start under the
                    // star.
                    owner.DrawSterne(g2, Stamm, (Sterndaten) Sterne.elementAt(Loop));
                    if (DisplayKernBrennStoffe == true) {
                        owner.CreateKernbrennAnteil(g2, (Sterndaten) Sterne.elementAt(Loop), Counter_AktAnzahlStern);
                    }
		}    
            }
            Loop++;
        }
    }   
 } 

// =================================================================
    //
    // AWT-Item inner class
    //
// =================================================================
    // ==========================================================
    // Listener fuer Logarithmischen Slider LOSL
    // Mapping nicht in Slider, sondern in ChangeListener
    // **********************************************************     
    class SliderListener implements ChangeListener {
        /**
         * Acts only once the user releases the knob, so dragging does not change the step.
         */
        public void stateChanged(ChangeEvent e) {
            JSlider source = (JSlider) e.getSource();
            if (!source.getValueIsAdjusting()) {
                // The new size 10^(v/1000) keeps the current direction: 7000 gives ±1e7 years.
                ZeitInkrement = Math.copySign((float) Math.pow(10, source.getValue() / 1000f), ZeitInkrement);
                ZeitInkrement0 = Math.abs(ZeitInkrement);
                System.out.println("ChangeEvent=" + ZeitInkrement);
                // A step of 0.1 years or less stops a running timer. The slider's range starts at
                // 1e4 years.
                if  (ZeitInkrement0 <= 0.1f) {
                    if (frozen ==false) stopAnimation();
                } else {
                    ZeitInkrement = Math.copySign((float) Math.pow(10, source.getValue() / 1000f), ZeitInkrement);
                    ZeitInkrement0 = Math.abs(ZeitInkrement);
                    if (frozen ==true) startAnimation();
                }
            }
        }
    }

    // ********************************************************** 
    // Listener fuer Sternmassentabelle
    // **********************************************************   
    class MasseListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Finds the table index by matching the "M" + i action command against each index.
            String cmd = e.getActionCommand();
            for (int i = 0; i < AnzahlTables; i++) {
                if (cmd.equals("M" + String.valueOf(i))) {
                    // Unchecking only hides the star; its data stays in Sterne.
                    if (DisplayStarList[i] == true) {
                        DisplayStarList[i] = false;
                        if (frozen ==true) Zeichenfläche.repaint();
                    } else {
                        // ReadStarList makes each table file load at most once per run; later
                        // checks only turn the display back on.
                        if (frozen ==true) {
                            ZeitInkrement = ZeitInkrement0;
                            DisplayStarList[i] = true;
                            if (!(ReadStarList[i])) {
                                initData(("Tabledir/TABLE") + String.valueOf(i + 1),i);
                                System.out.println("War angehalten und lade neuen Datensatz Nr=" + (i + 1));
                                ReadStarList[i] = true;
                            }
                            Zeichenfläche.repaint();
                        }else{
                            // While running, the timer is stopped during the load and restarted
                            // afterwards. This keeps ticks and repaints from running while Sterne
                            // is being updated.
                            ZeitInkrement = Math.copySign(ZeitInkrement0, ZeitInkrement);
                            DisplayStarList[i] = true;
                            frozen=false;
                                    if (!(ReadStarList[i])) {
                                        System.out.println("Halte an und lade neuen Datensatz Nr=" + (i+1));
                                        stopAnimation();
                                        initData(("Tabledir/TABLE") + String.valueOf(i + 1),i);
                                        ReadStarList[i] = true;
                                        startAnimation();
                                        }
                        }
                    }
                }
            }
        }
    } // Klammer Masselistener
   
    class RadioListener implements ActionListener{
    public void actionPerformed(ActionEvent e){
    // Any command other than "ZoomIn" selects zoom-out mode. The bounds change only later, in
    // setWelt.
    String cmd=e.getActionCommand();
        if(cmd=="ZoomIn"){
            ZoomOut=false;
            ZoomIn=true;
        }else{
            ZoomOut=true;
            ZoomIn=false;
        }
        if (frozen==true ) Zeichenfläche.repaint();
        System.out.println("RadioListener:  cmd="+cmd);
    }
    }

 }
