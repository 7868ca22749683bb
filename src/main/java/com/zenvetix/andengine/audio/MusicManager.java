package com.zenvetix.andengine.audio;

/**
 * No framework music is kept: Main pauses and resumes the game's own player.
 */
public class MusicManager {

	public static void onSystemPause() {
	}

	public static void onSystemResume() {
	}
}
