package com.zenvetix.andengine.audio;

/**
 * System pause and resume hooks for framework music. The game plays its music through its own
 * player, which Main pauses and resumes itself; no framework music is registered here.
 */
public class MusicManager {

	public static void onSystemPause() {
	}

	public static void onSystemResume() {
	}
}
