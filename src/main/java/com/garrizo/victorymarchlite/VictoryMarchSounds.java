package com.garrizo.victorymarchlite;

/**
 * A SOUND_FILES position is the index given to playSound. A MUSIC_FILES position plus one is the
 * index given to playMusic. Reordering either array changes which sound plays.
 */
public class VictoryMarchSounds {
	// Raw resource ids of the sound effects, in the order the native library indexes them.
	public static final int[] SOUND_FILES = {
		R.raw.sound01,
		R.raw.sound02,
		R.raw.sound06,
		R.raw.sound08,
		R.raw.sound09,
		R.raw.sound10,
		R.raw.sound11,
		R.raw.sound12,
		R.raw.sound13,
		R.raw.sound14,
		R.raw.sound15,
		R.raw.sound07,
		R.raw.sound16,
		R.raw.sound17,
		R.raw.sound18,
		R.raw.sound19,
		R.raw.sound20,
		R.raw.sound21,
		R.raw.sound22,
		R.raw.sound26,
		R.raw.sound27,
		R.raw.sound28,
		R.raw.sound29,
		R.raw.sound30,
		R.raw.sound31,
		R.raw.sound32,
		R.raw.sound34,
		R.raw.sound35,
		R.raw.sound33,
		R.raw.sound36,
		R.raw.sound37,
		R.raw.sound03,
		R.raw.sound04,
		R.raw.sound05,
		R.raw.sound23,
		R.raw.sound24,
		R.raw.sound25,
		R.raw.sound38,
		R.raw.sound39
	};

	// Raw resource ids of the music tracks.
	public static final int[] MUSIC_FILES = {
		R.raw.music1,
		R.raw.music2,
		R.raw.music3,
		R.raw.music4,
		R.raw.music5,
		R.raw.music6,
		R.raw.music7
	};
}
