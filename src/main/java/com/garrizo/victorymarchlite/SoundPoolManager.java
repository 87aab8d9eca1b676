/*
 * Loads the game's sound effects into a SoundPool, keyed by their position in the sound list, and
 * plays one looping music track at a time through a MediaPlayer. initSounds (or
 * initVictoryMarchSounds, which calls it and then loads each effect) must run first, because it
 * creates the pool, the index map and the audio manager that the play methods use. Effect volume
 * follows the music stream's current level, and playMusic releases any playing track before it
 * creates the next.
 */
package com.garrizo.victorymarchlite;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPoolManager {

	private SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolMap;
	private AudioManager  mAudioManager;
	private Context mContext;

	private MediaPlayer mMediaPlayer;

	/**
	 * Plays up to 4 sound effects at once, each at the music stream's volume when it is played.
	 */
	public void initSounds(Context theContext) {
		mContext = theContext;
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public void initVictoryMarchSounds(Context theContext) {
		initSounds(theContext);
		for(int i=0; i<VictoryMarchSounds.SOUND_FILES.length; i++) {
			addSound(i, VictoryMarchSounds.SOUND_FILES[i]);
		}
	}

	public void addSound(int Index,int SoundID) {
		// load returns the pool's own sample id; the map stores it under the caller's index, which
		// playSound and playLoopedSound look up.
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	}

	public void playSound(int index) {

		float streamVolume = currentVolume();

		mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
	}

	public void playLoopedSound(int index) {

		float streamVolume = currentVolume();

		mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f);
	}

	// The music stream's volume now, from 0 to 1.
	private float currentVolume() {
		// The 1.f factor avoids integer division: volume 9 of a maximum 15 gives 0.6.
		return 1.f*mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	// Music indices from the native library are 1-based.
	public void playMusic(int idx_file) {

		stopMusic();

		mMediaPlayer = MediaPlayer.create(mContext, VictoryMarchSounds.MUSIC_FILES[idx_file-1]);
		mMediaPlayer.setLooping(true);
		mMediaPlayer.start();
	}
	
	public void stopMusic() {
		if(mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}
}
