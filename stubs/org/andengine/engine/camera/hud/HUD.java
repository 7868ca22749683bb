// Stand-in for the engine: no GL, no drawing.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * The background stays enabled here; AndEngine's HUD turns it off.
 */
public class HUD extends Scene {
}
