/*
 * Preference key names shared with Settings, which imports them statically to read and write game
 * progress, audio flags and per-character weapon state. Interface fields are implicitly static and
 * final, so these are constants; each value equals its identifier, and changing a value would
 * leave data saved under the old key unread.
 */
package com.garrizo.victorymarchlite;

public interface PreferenceKeys 
{
	public static String PlaySound="PlaySound";
	public static String PlayMusic="PlayMusic";	
    public static String NumGames="NumGames";	
    public static String NumStarsCollected="NumStarsCollected";	
    public static String NumCratesCollected="NumCratesCollected";	
    public static String RecordDistance="RecordDistance";	
    public static String TotalDistance="TotalDistance";	
    public static String SurvivalScores="SurvivalScores";
    public static String CurrentChar="CurrentChar";
    /**
     * Per-character counters follow one pattern, a stat name plus a character suffix; readRecord
     * defaults the NumStages keys to 1 and the other counters to 0.
     */
    public static String NumVictoriesIvan="NumVictoriesIvan";
    public static String NumStagesWonIvan="NumStagesWonIvan";
    public static String NumStagesIvan="NumStagesIvan";
    public static String NumTotalKilledIvan="NumTotalKilledIvan";
    public static String NumVictoriesJohn="NumVictoriesJohn";
    public static String NumStagesWonJohn="NumStagesWonJohn";
    public static String NumStagesJohn="NumStagesJohn";
    public static String NumTotalKilledJohn="NumTotalKilledJohn";
    public static String NumTotalKilledNazis="NumTotalKilledNazis";
    /**
     * Weapon keys hold ints that readRecord clamps to at most 1 before passing them to native
     * code.
     */
    public static String IvanGrenade="IvanGrenade";
    public static String IvanCarabine="IvanCarabine";
    public static String IvanSubmachine1="IvanSubmachine1";
    public static String IvanSubmachine2="IvanSubmachine2";
    public static String IvanMachine="IvanMachine";
    public static String IvanFlamethrower="IvanFlamethrower";
    public static String IvanRpg="IvanRpg";
    public static String IvanTank="IvanTank";
    public static String JohnGrenade="JohnGrenade";
    public static String JohnCarabine="JohnCarabine";
    public static String JohnSubmachine1="JohnSubmachine1";
    public static String JohnSubmachine2="JohnSubmachine2";
    public static String JohnMachine="JohnMachine";
    public static String JohnFlamethrower="JohnFlamethrower";
    public static String JohnRpg="JohnRpg";
    public static String JohnTank="JohnTank";
}
