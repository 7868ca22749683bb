// Stand-in for the engine: no GL, no drawing.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	/** Whether the point, in scene coordinates, is inside the area. */
	boolean contains(float x, float y);

	boolean onAreaTouched(TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY);
}
