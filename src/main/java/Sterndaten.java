/**
 * Holds one star's evolution as fixed-size parallel arrays indexed by time step, plus a few scalar
 * values about the whole track. initializeData resets everything, printStern prints the filled
 * steps, and initializePhases labels each filled step with a phase name. All three share
 * TatsächlicheAnzahlZeitSchritte as the index of the last valid step. The arrays, that index and
 * AlterMS_End must be set before initializePhases runs.
 */
class Sterndaten {//Klasse, die ein Feld mit allen relevanten Parameter eines Sterns enthält

  /**
   * Capacity of every array below, so TatsächlicheAnzahlZeitSchritte may be at most 93.
   */
  int MaxAnzahlZeitSchritte  = 94;

  /**
   * An index rather than a count: loops run up to it inclusively, and -1 means no step is filled.
   */
  int TatsächlicheAnzahlZeitSchritte;
  /**
   * Age threshold that initializePhases requires to be exceeded for the planetary-nebula and
   * white-dwarf phases.
   */
  float AlterMS_End;
  int StartIndexPostHauptreihe;
  float HeBurn;
  /**
   * Overwritten at each Stern_Riese step, so it ends up holding the radius of the last such step.
   */
  float radiusEndRiesenPhase; 

  float[] Alter = new float[MaxAnzahlZeitSchritte];   
  float[] Masse = new float[MaxAnzahlZeitSchritte];
  float[] LogHelligkeit = new float[MaxAnzahlZeitSchritte];
  float[] LogTemperatur = new float[MaxAnzahlZeitSchritte];
  float[] RelRadius = new float[MaxAnzahlZeitSchritte];
  float[] KernMassenAnteil = new float[MaxAnzahlZeitSchritte];
  float[] LogSolMassLossPerYear = new float[MaxAnzahlZeitSchritte];
  float[] LogZentraleDichte = new float[MaxAnzahlZeitSchritte];
  float[] LogZentraleTemperatur = new float[MaxAnzahlZeitSchritte];
  float[] AnteilZentralerWasserstoff = new float[MaxAnzahlZeitSchritte];
  float[] AnteilZentralesHelium = new float[MaxAnzahlZeitSchritte];
  float[] AnteilZentralerKohlenstoff = new float[MaxAnzahlZeitSchritte];
  float[] AnteilZentralerSauerstoff = new float[MaxAnzahlZeitSchritte];
  float[] SchwereLeuchtkraft = new float[MaxAnzahlZeitSchritte];
  float[] NukleareLeuchtkraft = new float[MaxAnzahlZeitSchritte];
  boolean[] WR = new boolean[MaxAnzahlZeitSchritte];
  String[] Phasen = new String[MaxAnzahlZeitSchritte];


  public void initializeData() {

      // With -1 the loops in printStern and initializePhases do not run until steps are filled.
      TatsächlicheAnzahlZeitSchritte = -1;
      AlterMS_End = 0.0f;
      HeBurn = 0.0f;

      // Clears every slot, not only the filled ones, so values from a previously loaded star
      // cannot show through.
      for (int i = 0; i < MaxAnzahlZeitSchritte; i++) {
          Alter[i] = 0.0f;
          Masse[i] = 0.0f;
          LogHelligkeit[i] = 0.0f;
          LogTemperatur[i] = 0.0f;
          RelRadius[i] = 0.0f;
          KernMassenAnteil[i] = 0.0f;
          LogSolMassLossPerYear[i] = 0.0f;
          LogZentraleDichte[i] = 0.0f;
          LogZentraleTemperatur[i] = 0.0f;
          AnteilZentralerWasserstoff[i] = 0.0f;
          AnteilZentralesHelium[i] = 0.0f;
          AnteilZentralerKohlenstoff[i] = 0.0f;
          AnteilZentralerSauerstoff[i] = 0.0f;
          SchwereLeuchtkraft[i] = 0.0f;
          NukleareLeuchtkraft[i] = 0.0f;
          WR[i] = false;
          Phasen[i] = "undef";
      }
  }
  

  public void printStern() {

    System.out.println("=======  Masse  "+Masse[0]+"  ========");
    System.out.println("MaxAnzahlZeitSchritte="+MaxAnzahlZeitSchritte);
    System.out.println("TatsächlicheAnzahlZeitSchritte = "+TatsächlicheAnzahlZeitSchritte);

    // Inclusive bound, matching the last-index meaning of TatsächlicheAnzahlZeitSchritte.
    for (int i = 0; i <= TatsächlicheAnzahlZeitSchritte; i++) {  
         System.out.println("I="+i+
			    " Alter="+Alter[i]+
			    " Masse="+Masse[i]+
			    " LogTemp="+LogTemperatur[i]+
			    " LogHell="+LogHelligkeit[i]+
                            " Radius="+RelRadius[i]+
			    " Phasen="+Phasen[i]);

    }
  }

  /* 
  * Mögliche Phasen eines Sterns mit M<8Mo: 
  * "Nebel_HII", "Nebel_Globule", "Nebel2Stern", "Stern_Riese", "Stern_MS", 
  * "Stern2Planetnebel", "Planetnebel", "WeisserZwerg"   
  * Mögliche Phasen eines Sterns mit M>8Mo: 
  * "Nebel_HII", "Nebel_Globule", "Nebel2Stern", "Stern_Riese", "Stern_MS", 
  * "SN_Rest"   
  */  
  public void initializePhases() {

      int k;
      // This local is the one the branches below read, and it stays 0, so the first two branches
      // can match only step 0.
      int StartIndexPostHauptreihe = 0;

      // The branches are tested in order and the first match wins; a negative Alter marks a step
      // before the star forms.
      for (k = 0; k <= TatsächlicheAnzahlZeitSchritte; k++) {   // k -> Zeitschritt

          // Example: step 0 with Masse 1.0 and Alter -1e6 becomes Nebel_HII, while Masse 15 gives
          // Nebel_Globule.
          if (k == StartIndexPostHauptreihe && Masse[k] <= 8.0f && Alter[k] < 0.0f) {      
              Phasen[k] = "Nebel_HII";
          } else if (k == StartIndexPostHauptreihe && Masse[k] > 8.0f && Alter[k] < 0.0f) {
              Phasen[k] = "Nebel_Globule";
          } else if (k > StartIndexPostHauptreihe && Alter[k] < 0.0f) {
              Phasen[k] = "Nebel2Stern";
          } else if (Alter[k] >= 0.0f && 
		     AnteilZentralerWasserstoff[k] >= 0.0001) {
              Phasen[k] = "Stern_MS"; 
          } else if (Masse[k] <= 8.0f && Alter[k] > AlterMS_End && 
		     AnteilZentralerWasserstoff[k] < 0.0001 &&
		     LogHelligkeit[k] >= 1.2f && LogTemperatur[k] < 4.3f) {
              Phasen[k] = "Stern2Planetnebel";   
          } else if (Masse[k] <= 8.0f && Alter[k] > AlterMS_End &&
		     AnteilZentralerWasserstoff[k] < 0.0001 && 
		     LogHelligkeit[k] < 1.2f) { 
              Phasen[k] = "WeisserZwerg"; 
          } else if (Masse[k] <= 8.0f && Alter[k] > AlterMS_End &&
		     AnteilZentralerWasserstoff[k] < 0.0001 && 
		     LogTemperatur[k] >= 4.3f) {
              Phasen[k] = "Planetnebel";
	  } else if (Masse[k] > 8.0f && k == TatsächlicheAnzahlZeitSchritte-1 && 
		     AnteilZentralesHelium[k] < 0.001) { 
	      Phasen[k] = "SN_Rest";
	  } else if (Alter[k] >= 0.0f && 
		     AnteilZentralerWasserstoff[k] < 0.0001) {
              Phasen[k] = "Stern_Riese"; 
	      radiusEndRiesenPhase = RelRadius[k];
          } else {
	      Phasen[k] = "Nebel_Globule";
	  }
              
      }  
  }  
}
