/*
 * Loads the two short vote sounds into one SoundPool when constructed, then plays either one by
 * its number with optional looping.
 */
package com.dravotra.sft.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dravotra.sft.R;

/**
 * 短音效：1 顶（res/raw/on），2 踩（res/raw/off）
 */
public class PlaySoundPool {

	private SoundPool soundPool;
	/**
	 * Slot 0 is left unused so that sound numbers 1 and 2 index the array directly; a number above
	 * 2 throws ArrayIndexOutOfBoundsException.
	 */
	private int[] sounds = new int[3];

	public PlaySoundPool(Context context) {
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		sounds[1] = soundPool.load(context, R.raw.on, 1);
		sounds[2] = soundPool.load(context, R.raw.off, 1);
	}

	/** soundNo 为 1 或 2，loop 为 0 时只播一次 */
	public void play(int soundNo, int loop) {
		// Both volumes are full, rate is normal and priority is 0; SoundPool reads a loop of -1 as
		// endless.
		soundPool.play(sounds[soundNo], 1f, 1f, 0, loop, 1f);
	}
}
