package com.zenvetix.andengine;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start runner (README, "Start the game"): starts Main, plays it to the main menu, then plays
 * the lines of the file named by -Dinput (tap X Y, back, wait SECONDS), printing the scenes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartGame {
	private GameDriver game;
	private String shown = "";

	@Test
	public void start() throws IOException, InterruptedException {
		String input = System.getProperty("input");
		// Without -Dinput the run only reaches the main menu and plays 3 more seconds.
		List<String> lines = input == null ? Collections.<String>emptyList() : Files.readAllLines(Paths.get(input));
		game = new GameDriver();
		// At most 30 s of game time. The run goes on even if MainMenu never shows.
		for (double t = 0; t < 30 && !"MainMenu".equals(shown); t += 0.1) {
			play(0.1);
		}
		play(3);
		for (String line : lines) {
			// A blank line splits to a single empty word and falls through to the skip below.
			String[] word = line.trim().split("\\s+");
			if (word[0].equals("tap")) {
				game.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
			} else if (word[0].equals("back")) {
				game.back();
			} else if (word[0].equals("wait")) {
				play(Double.parseDouble(word[1]));
			} else {
				// Unknown commands run nothing and are not echoed.
				continue;
			}
			System.out.println(line.trim() + " -> " + game.sceneName());
			// Recorded so play() does not print this scene again.
			shown = game.sceneName();
		}
	}

	/** Lets the game run, printing each scene as it becomes current. */
	private void play(double seconds) throws InterruptedException {
		for (double t = 0; t < seconds; t += 0.1) {
			game.waitSeconds(0.1);
			if (!shown.equals(game.sceneName())) {
				shown = game.sceneName();
				System.out.println("scene: " + shown);
			}
			Thread.sleep(2);
		}
	}
}
