package com.garrizo.victorymarchlite;

/**
 * A SOUND_FILES position is the index given to playSound. A MUSIC_FILES position plus one is the
 * index given to playMusic. Reordering either array changes which sound plays.
 */
public class VictoryMarchSounds {
	// Raw resource ids of the sound effects, in the order the native library indexes them.
	public static final int[] SOUND_FILES = {
		2130968583,
		2130968584,
		2130968588,
		2130968590,
		2130968591,
		2130968592,
		2130968593,
		2130968594,
		2130968595,
		2130968596,
		2130968597,
		2130968589,
		2130968598,
		2130968599,
		2130968600,
		2130968601,
		2130968602,
		2130968603,
		2130968604,
		2130968608,
		2130968609,
		2130968610,
		2130968611,
		2130968612,
		2130968613,
		2130968614,
		2130968616,
		2130968617,
		2130968615,
		2130968618,
		2130968619,
		2130968585,
		2130968586,
		2130968587,
		2130968605,
		2130968606,
		2130968607,
		2130968620,
		2130968621
	};

	// Raw resource ids of the music tracks.
	public static final int[] MUSIC_FILES = {
		2130968576,
		2130968577,
		2130968578,
		2130968579,
		2130968580,
		2130968581,
		2130968582
	};
}
