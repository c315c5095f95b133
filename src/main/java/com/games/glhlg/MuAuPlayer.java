/*
 * Keeps one looping background track in a MediaPlayer and three effects in a SoundPool, with the
 * static muaup pointing at the latest instance. loadMAData must run first: until it sets the state
 * to LOAD, every start, stop and pause method does nothing. disMAData releases both players and
 * sets the state back to DIS, so the sounds can be loaded again.
 */
package com.games.glhlg;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class MuAuPlayer{
	public static MuAuPlayer muaup = new MuAuPlayer();
	
	public final String LOGKEY = "MuAuPlayer"; 
	
	MediaPlayer mup;
	SoundPool aup;
	
	/**
	 * Maps the MUAU.AU_* keys to the sample ids returned by SoundPool.load, which play needs.
	 */
	HashMap<Integer, Integer> aupm;
	// The stream id of each sound's last play; pause and stop take these, not the ids from load.
	HashMap<Integer, Integer> aups = new HashMap<Integer, Integer>();
	
	public MuAuPlayer() 
	{
		muaup = this;
	}
	private int muauStatus = MUAU.DIS;
	
	//音乐播放
	public void mupStart()
	{
		if(muauStatus == MUAU.LOAD && mup != null && !mup.isPlaying())
		{
			mup.start();
		}
	}
	public void mupStop()
	{
		if(muauStatus == MUAU.LOAD && mup != null && mup.isPlaying())
		{
			mup.pause();
		}
	}
	//音效播放
		public void aupStart(int auid)
		{
			if(muauStatus == MUAU.LOAD && aup != null)
			{
				AudioManager mgr=(AudioManager) GameActivity.bffa.getSystemService(Context.AUDIO_SERVICE);
				float streamVolumeCurrent=mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
				float streamVolumeMax=mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				// Effect volume is the music stream's current level over its maximum, so 6 of 15
				// plays at 0.4 on both channels.
				float volume=streamVolumeCurrent/streamVolumeMax;
				// Each play overwrites the stored stream id, so only the latest play of a sound
				// can later be paused.
				aups.put(auid, aup.play(aupm.get(auid), volume,volume, 1, 0, 1));
			}
		}
	public void aupStop(int auid)
	{
		/**
		 * Pause a playing stream. The stream may be resumed by calling resume()
			on this streamID or using the general resume() function.
		 */
		if(muauStatus == MUAU.LOAD && aup != null && aups.containsKey(auid))
		{
			aup.pause(aups.get(auid));
		}
	}
	public void aupStopAll()
	{
		if(muauStatus == MUAU.LOAD)
		{
			for (Map.Entry<Integer, Integer> set : aups.entrySet()) 
			{
				aup.stop(set.getValue());
			}
		}
	}
	
	public void loadMAData()
	{
		if(muauStatus == MUAU.DIS)
		{
			mup = MediaPlayer.create(GameActivity.bffa, R.raw.musics0);
			mup.setLooping(true);
			aup = new SoundPool(6, AudioManager.STREAM_MUSIC, 10);
			aupm = new HashMap<Integer, Integer>();
			aupm.put(MUAU.AU_0, aup.load(GameActivity.bffa, R.raw.music0, 1));
			aupm.put(MUAU.AU_1, aup.load(GameActivity.bffa, R.raw.music1, 1));
			aupm.put(MUAU.AU_2, aup.load(GameActivity.bffa, R.raw.music2, 1));
			muauStatus = MUAU.LOAD;
		}
	}
	
	
	public void disMAData()
	{
		if(muauStatus == MUAU.LOAD)
		{
			// Playback is halted before the players are released, and both maps are cleared so
			// stale ids are not used after a reload.
			mupStop();
			aupStopAll();
			
			mup.release();
			aup.release();
			mup = null;
			aup = null;
			aups.clear();
			aupm.clear();
			aupm = null;
			muauStatus = MUAU.DIS;
		}
	}

	
	
}
