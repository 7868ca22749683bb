// Stand-in for the engine: no GL, no drawing.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

import java.util.List;

public interface IEntity extends IUpdateHandler {
	float getX();

	float getY();

	boolean isVisible();

	void setVisible(boolean visible);

	void setAlpha(float alpha);

	IEntity getParent();

	void setParent(IEntity parent);

	boolean detachChild(IEntity child);

	boolean detachSelf();

	List<IEntity> getChildren();

	/** Scene coordinates of a local point (the parents' positions added; scale and rotation ignored). */
	float[] convertLocalToSceneCoordinates(float x, float y);
}
