// Stand-in for the engine: no GL, no drawing.
package org.andengine.ui;

import org.andengine.engine.options.EngineOptions;

public interface IGameInterface {
	EngineOptions onCreateEngineOptions();

	void onGameCreated();

	void onResumeGame();

	void onPauseGame();

	void onGameDestroyed();
}
