/*
 * Moves saved game state between Android SharedPreferences and the native game library. readRecord
 * reads values from the inherited mPrefs under the PreferenceKeys names, substitutes defaults for
 * absent keys, clamps weapon entries and pushes everything into native code through the LibSet
 * methods. writeRecord runs the inherited save first, then pulls current values back through the
 * LibGet methods and stores them under the same keys. The native methods are static JNI entry
 * points, so they can only be called once the library loaded in the activity's static initializer
 * is present.
 */
package com.garrizo.victorymarchlite;

import static com.garrizo.victorymarchlite.PreferenceKeys.*;

import android.app.Activity;
import android.content.SharedPreferences;

import com.garrizo.game.GameSettings;

public class Settings extends GameSettings
{
	/**
	 * Keeps no fields of its own; the activity goes to GameSettings, and both record methods work
	 * only through the inherited mPrefs.
	 */
	public Settings(Activity _activity)
	{
		super(_activity);
	}

	/**
	 * Static JNI bindings, mostly one getter and setter pair per stored value; this class keeps no
	 * Java copy of these values between readRecord and writeRecord, so they exist only behind
	 * these calls.
	 */
	public native static boolean  LibGetPlaySound();
	public native static void     LibSetPlaySound(boolean value);
	public native static boolean LibGetPlayMusic();
	public native static void     LibSetPlayMusic(boolean value);
    public native static int LibGetNumGames();
    public native static void     LibSetNumGames(int value);
    public native static int LibGetNumStarsCollected();
    public native static void     LibSetNumStarsCollected(int value);
    public native static int LibGetNumCratesCollected();
    public native static void     LibSetNumCratesCollected(int value);
    public native static float LibGetRecordDistance();
    public native static void     LibSetRecordDistance(float value);
    public native static float LibGetTotalDistance();
    public native static void     LibSetTotalDistance(float value);
   	/**
   	 * The survival record has only a setter, and the survival scores string has a getter and
   	 * setter; neither readRecord nor writeRecord calls them, so the SurvivalScores key is not
   	 * loaded or saved by this class.
   	 */
   	public native static void  LibSetRecordSurvival(float value);
	public native static String  LibGetSurvivalScoresString();
	public native static void  LibSetSurvivalScoresString(String value);
    public native static int LibGetCurrentCharacter();
    public native static void     LibSetCurrentCharacter(int value);

    /**
     * For each character, readRecord and writeRecord call the setter and the getter of every
     * counter pair in these blocks, plus the shared NumTotalKilledNazis pair.
     */
    public native static int LibGetNumVictoriesJohn();
    public native static void     LibSetNumVictoriesJohn(int value);
    public native static int LibGetNumStagesWonJohn();
    public native static void     LibSetNumStagesWonJohn(int value);
    public native static int LibGetNumStagesJohn();
    public native static void     LibSetNumStagesJohn(int value);
    public native static int LibGetNumTotalKilledJohn();
    public native static void     LibSetNumTotalKilledJohn(int value);
    
    public native static int LibGetNumVictoriesIvan();
    public native static void     LibSetNumVictoriesIvan(int value);
    public native static int LibGetNumStagesWonIvan();
    public native static void     LibSetNumStagesWonIvan(int value);
    public native static int LibGetNumStagesIvan();
    public native static void     LibSetNumStagesIvan(int value);

    public native static int LibGetNumTotalKilledIvan();
    public native static void     LibSetNumTotalKilledIvan(int value);
    public native static int LibGetNumTotalKilledNazis();
    public native static void     LibSetNumTotalKilledNazis(int value);
        
    /**
     * The Ivan weapon setters return an int while the John ones return void; readRecord discards
     * the returned value.
     */
    public native static int LibGetIvanGrenade();
    public native static int LibSetIvanGrenade(int value);
    /**
     * Bonus queries are read-only flags with no setter and no preference key, so this class
     * neither loads nor saves them.
     */
    public native static boolean LibGetIvanBonusGrenade();
    public native static int LibGetIvanCarabine();
    public native static int LibSetIvanCarabine(int value);
    public native static boolean LibGetIvanBonusCarabine();
    public native static int LibGetIvanSubmachine1();
    public native static int LibSetIvanSubmachine1(int value);
    public native static boolean LibGetIvanBonusSubmachine1();
    public native static int LibGetIvanSubmachine2();
    public native static int LibSetIvanSubmachine2(int value);
    public native static boolean LibGetIvanBonusSubmachine2();
    public native static int LibGetIvanMachine();
    public native static int LibSetIvanMachine(int value);
    public native static boolean LibGetIvanBonusMachine();
    public native static int LibGetIvanFlamethrower();
    public native static int LibSetIvanFlamethrower(int value);
    public native static boolean LibGetIvanBonusFlamethrower();
    public native static int LibGetIvanRpg();
    public native static int LibSetIvanRpg(int value);
    public native static boolean LibGetIvanBonusRpg();
    public native static boolean LibGetIvanBonusRocket();
    public native static int LibGetIvanTank();
    public native static int LibSetIvanTank(int value);
    public native static boolean LibGetIvanBonusTank();
    
    public native static int LibGetJohnGrenade();
    public native static void LibSetJohnGrenade(int value);
    public native static boolean LibGetJohnBonusGrenade();
    public native static int LibGetJohnCarabine();
    public native static void LibSetJohnCarabine(int value);
    public native static boolean LibGetJohnBonusCarabine();
    public native static int LibGetJohnSubmachine1();
    public native static void LibSetJohnSubmachine1(int value);
    public native static boolean LibGetJohnBonusSubmachine1();
    public native static int LibGetJohnSubmachine2();
    public native static void LibSetJohnSubmachine2(int value);
    public native static boolean LibGetJohnBonusSubmachine2();
    public native static int LibGetJohnMachine();
    public native static void LibSetJohnMachine(int value);
    public native static boolean LibGetJohnBonusMachine();
    public native static int LibGetJohnFlamethrower();
    public native static void LibSetJohnFlamethrower(int value);
    public native static boolean LibGetJohnBonusFlamethrower();
    public native static int LibGetJohnRpg();
    public native static void LibSetJohnRpg(int value);
    public native static boolean LibGetJohnBonusRpg();
    public native static boolean LibGetJohnBonusRocket();
    public native static int LibGetJohnTank();
    public native static void LibSetJohnTank(int value);
    public native static boolean LibGetJohnBonusTank();
        
	/**
	 * Reads the stored values into locals first, clamps weapon entries, then hands them to native
	 * code; a key that was never saved takes the default given as the second argument, so on a
	 * first run sound and music are on and most counters start at zero.
	 */
	@Override
	public void readRecord()
	{
		boolean playSound=mPrefs.getBoolean(PlaySound,true);
		boolean playMusic=mPrefs.getBoolean(PlayMusic,true);
        int numGames=mPrefs.getInt(NumGames,0);
        int numStarsCollected=mPrefs.getInt(NumStarsCollected,0);
        int numCratesCollected=mPrefs.getInt(NumCratesCollected,0);
        float recordDistance=mPrefs.getFloat(RecordDistance,0.0f);
        float totalDistance=mPrefs.getFloat(TotalDistance,0.0f);
        int charIdx=mPrefs.getInt(CurrentChar,0);
        
        int numVictoriesIvan=mPrefs.getInt(NumVictoriesIvan,0);
        int numStagesWonIvan=mPrefs.getInt(NumStagesWonIvan,0);
        // Stage counts default to 1 where every other counter defaults to 0; a fresh install
        // passes 1 to LibSetNumStagesIvan and LibSetNumStagesJohn.
        int numStagesIvan=mPrefs.getInt(NumStagesIvan,1);
        int numTotalKilledIvan=mPrefs.getInt(NumTotalKilledIvan,0);
        
        int numVictoriesJohn=mPrefs.getInt(NumVictoriesJohn,0);
        int numStagesWonJohn=mPrefs.getInt(NumStagesWonJohn,0);
        int numStagesJohn=mPrefs.getInt(NumStagesJohn,1);
        int numTotalKilledJohn=mPrefs.getInt(NumTotalKilledJohn,0);
        int numTotalKilledNazis=mPrefs.getInt(NumTotalKilledNazis,0);
       
        // getInt throws ClassCastException when a key holds a value of another type, so each key
        // must keep the type writeRecord gives it, putInt for counters and weapons and putFloat
        // for distances.
        int ivanGrenade=mPrefs.getInt(IvanGrenade,0);
        int ivanCarabine=mPrefs.getInt(IvanCarabine,0);
        int ivanSubmachine1=mPrefs.getInt(IvanSubmachine1,0);
        int ivanSubmachine2=mPrefs.getInt(IvanSubmachine2,0);
        int ivanMachine=mPrefs.getInt(IvanMachine,0);
        int ivanFlamethrower=mPrefs.getInt(IvanFlamethrower,0);
        int ivanRpg=mPrefs.getInt(IvanRpg,0);
        int ivanTank=mPrefs.getInt(IvanTank,0);

        int johnGrenade=mPrefs.getInt(JohnGrenade,0);
        int johnCarabine=mPrefs.getInt(JohnCarabine,0);
        int johnSubmachine1=mPrefs.getInt(JohnSubmachine1,0);
        int johnSubmachine2=mPrefs.getInt(JohnSubmachine2,0);
        int johnMachine=mPrefs.getInt(JohnMachine,0);
        int johnFlamethrower=mPrefs.getInt(JohnFlamethrower,0);
        int johnRpg=mPrefs.getInt(JohnRpg,0);
        int johnTank=mPrefs.getInt(JohnTank,0);
        
       // weapon values are capped at 1
       if (ivanGrenade>1) ivanGrenade=1;
       if (ivanCarabine>1) ivanCarabine=1;
       if (ivanSubmachine1>1) ivanSubmachine1=1;
       if (ivanSubmachine2>1) ivanSubmachine2=1;
       if (ivanMachine>1) ivanMachine=1;
       if (ivanFlamethrower>1) ivanFlamethrower=1;
       if (ivanRpg>1) ivanRpg=1;
       if (ivanTank>1) ivanTank=1;

       // Only values above 1 are changed: a stored 3 becomes 1, while 0, 1 and negative values
       // pass through unchanged.
       if (johnGrenade>1) johnGrenade=1;
       if (johnCarabine>1) johnCarabine=1;
       if (johnSubmachine1>1) johnSubmachine1=1;
       if (johnSubmachine2>1) johnSubmachine2=1;
       if (johnMachine>1) johnMachine=1;
       if (johnFlamethrower>1) johnFlamethrower=1;
       if (johnRpg>1) johnRpg=1;
       if (johnTank>1) johnTank=1;

       // Values go to native code only after every read and clamp above has finished, so an
       // exception from any getter leaves native state untouched.
       LibSetCurrentCharacter(charIdx);
       LibSetNumGames(numGames);
       LibSetNumStarsCollected(numStarsCollected);
       LibSetNumCratesCollected(numCratesCollected);
       LibSetRecordDistance(recordDistance);
       LibSetTotalDistance(totalDistance);
       LibSetNumTotalKilledNazis(numTotalKilledNazis);
       LibSetNumTotalKilledIvan(numTotalKilledIvan);
       LibSetNumVictoriesIvan(numVictoriesIvan);
       LibSetNumStagesWonIvan(numStagesWonIvan);
       LibSetNumStagesIvan(numStagesIvan);
       LibSetNumTotalKilledJohn(numTotalKilledJohn);
       LibSetNumVictoriesJohn(numVictoriesJohn);
       LibSetNumStagesWonJohn(numStagesWonJohn);
       LibSetNumStagesJohn(numStagesJohn);
       
       // These pass the clamped weapon values, so native code never receives a weapon value above
       // 1 from this method.
       LibSetIvanGrenade(ivanGrenade);
       LibSetIvanCarabine(ivanCarabine);
       LibSetIvanSubmachine1(ivanSubmachine1);
       LibSetIvanSubmachine2(ivanSubmachine2);
       LibSetIvanMachine(ivanMachine);
       LibSetIvanFlamethrower(ivanFlamethrower);
       LibSetIvanRpg(ivanRpg);
       LibSetIvanTank(ivanTank);
       
       LibSetJohnGrenade(johnGrenade);
       LibSetJohnCarabine(johnCarabine);
       LibSetJohnSubmachine1(johnSubmachine1);
       LibSetJohnSubmachine2(johnSubmachine2);
       LibSetJohnMachine(johnMachine);
       LibSetJohnFlamethrower(johnFlamethrower);
       LibSetJohnRpg(johnRpg);
       LibSetJohnTank(johnTank);
       
       LibSetPlaySound(playSound);
       LibSetPlayMusic(playMusic);
   	}

	/**
	 * Mirror of readRecord: runs the GameSettings save first, then reads current values from
	 * native code and stores them under the same keys so a later readRecord restores them. Weapon
	 * values are stored exactly as native code returns them, without clamping; the cap is applied
	 * again on the next load.
	 */
	@Override
	public void writeRecord() 
	{
		// The inherited save runs before this class touches mPrefs.
		super.writeRecord();
		
		// Every native value is gathered before the editor is opened, so no preference write
		// happens until all getters have returned.
		boolean playSound=LibGetPlaySound();
		boolean playMusic=LibGetPlayMusic();
		int charIdx=LibGetCurrentCharacter();

        int numVictoriesJohn=LibGetNumVictoriesJohn();
        int numStagesWonJohn=LibGetNumStagesWonJohn();
        int numStagesJohn=LibGetNumStagesJohn();
        int numTotalKilledJohn=LibGetNumTotalKilledJohn();
             
        int numVictoriesIvan=LibGetNumVictoriesIvan();
        int numStagesWonIvan=LibGetNumStagesWonIvan();
        int numStagesIvan=LibGetNumStagesIvan();
        int numTotalKilledIvan=LibGetNumTotalKilledIvan();

        int numTotalKilledNazis=LibGetNumTotalKilledNazis();
        // Distances are floats on both sides, matching the putFloat calls below and the getFloat
        // calls in readRecord.
        float recordDistance=LibGetRecordDistance();
        float totalDistance=LibGetTotalDistance();
		
        int johnGrenade=LibGetJohnGrenade();
        int johnCarabine=LibGetJohnCarabine();
        int johnSubmachine1=LibGetJohnSubmachine1();
        int johnSubmachine2=LibGetJohnSubmachine2();
        int johnMachine=LibGetJohnMachine();
        int johnFlamethrower=LibGetJohnFlamethrower();
        int johnRpg=LibGetJohnRpg();
        int johnTank=LibGetJohnTank();

        int ivanGrenade=LibGetIvanGrenade();
        int ivanCarabine=LibGetIvanCarabine();
        int ivanSubmachine1=LibGetIvanSubmachine1();
        int ivanSubmachine2=LibGetIvanSubmachine2();
        int ivanMachine=LibGetIvanMachine();
        int ivanFlamethrower=LibGetIvanFlamethrower();
        int ivanRpg=LibGetIvanRpg();
        int ivanTank=LibGetIvanTank();

        int numGames=LibGetNumGames();
        int numStarsCollected=LibGetNumStarsCollected();
        int numCratesCollected=LibGetNumCratesCollected();
       
		// One editor is reused; each commit writes the editor's pending changes synchronously on
		// the calling thread, so this block performs one write per key rather than one batched
		// write.
		SharedPreferences.Editor prefsEditor = mPrefs.edit();
		prefsEditor.putBoolean(PlaySound,playSound).commit();
		prefsEditor.putBoolean(PlayMusic,playMusic).commit();
        prefsEditor.putInt(NumGames,numGames).commit();
        prefsEditor.putInt(NumStarsCollected,numStarsCollected).commit();
        prefsEditor.putInt(NumCratesCollected,numCratesCollected).commit();
        prefsEditor.putFloat(RecordDistance,recordDistance).commit();
        prefsEditor.putFloat(TotalDistance,totalDistance).commit();
		prefsEditor.putInt(CurrentChar,charIdx).commit();
		prefsEditor.putInt(NumVictoriesJohn,numVictoriesJohn).commit();
		prefsEditor.putInt(NumStagesWonJohn,numStagesWonJohn).commit();
		prefsEditor.putInt(NumStagesJohn,numStagesJohn).commit();
		prefsEditor.putInt(NumTotalKilledJohn,numTotalKilledJohn).commit();
		prefsEditor.putInt(NumVictoriesIvan,numVictoriesIvan).commit();
		prefsEditor.putInt(NumStagesWonIvan,numStagesWonIvan).commit();
		prefsEditor.putInt(NumStagesIvan,numStagesIvan).commit();
		prefsEditor.putInt(NumTotalKilledIvan,numTotalKilledIvan).commit();
		prefsEditor.putInt(NumTotalKilledNazis,numTotalKilledNazis).commit();
		
       	// Weapon entries are written after the stats, John's before Ivan's; a failure partway
       	// leaves the earlier keys already committed.
       	prefsEditor.putInt(JohnGrenade,johnGrenade).commit();
    	prefsEditor.putInt(JohnCarabine,johnCarabine).commit();
      	prefsEditor.putInt(JohnSubmachine1,johnSubmachine1).commit();
      	prefsEditor.putInt(JohnSubmachine2,johnSubmachine2).commit();
      	prefsEditor.putInt(JohnMachine,johnMachine).commit();
      	prefsEditor.putInt(JohnFlamethrower,johnFlamethrower).commit();
      	prefsEditor.putInt(JohnRpg,johnRpg).commit();
      	prefsEditor.putInt(JohnTank,johnTank).commit();

       	prefsEditor.putInt(IvanGrenade,ivanGrenade).commit();
    	prefsEditor.putInt(IvanCarabine,ivanCarabine).commit();
      	prefsEditor.putInt(IvanSubmachine1,ivanSubmachine1).commit();
      	prefsEditor.putInt(IvanSubmachine2,ivanSubmachine2).commit();
      	prefsEditor.putInt(IvanMachine,ivanMachine).commit();
      	prefsEditor.putInt(IvanFlamethrower,ivanFlamethrower).commit();
      	prefsEditor.putInt(IvanRpg,ivanRpg).commit();
      	prefsEditor.putInt(IvanTank,ivanTank).commit();

  	}
}
