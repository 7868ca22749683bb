// Stand-in for the engine: no GL, no drawing.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

import java.util.List;

public interface IEntity extends IUpdateHandler {
	float getX();

	float getY();

	void setPosition(float x, float y);

	boolean isVisible();

	void setVisible(boolean visible);

	float getAlpha();

	void setAlpha(float alpha);

	IEntity getParent();

	void setParent(IEntity parent);

	void attachChild(IEntity child);

	boolean detachChild(IEntity child);

	boolean detachSelf();

	List<IEntity> getChildren();

	void registerEntityModifier(IEntityModifier modifier);

	/** Scene coordinates of a local point (the parents' positions added; scale and rotation ignored). */
	float[] convertLocalToSceneCoordinates(float x, float y);
}
