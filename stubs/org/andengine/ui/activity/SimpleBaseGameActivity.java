// Stand-in for the engine: no GL, no drawing.
package org.andengine.ui.activity;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
}
