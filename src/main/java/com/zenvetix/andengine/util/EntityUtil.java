package com.zenvetix.andengine.util;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

/**
 * Detaches entities on the next update, outside the engine's walk over the children.
 */
public class EntityUtil {

	/**
	 * The list has no locking, so schedule on the thread that calls update.
	 */
	private static final ArrayList<IEntity> sToDetach = new ArrayList<IEntity>();

	public static void init() {
		sToDetach.clear();
	}

	public static void secheduleDetach(IEntity entity) {
		sToDetach.add(entity);
	}

	public static void update(float pSecondsElapsed) {
		for (IEntity entity : sToDetach) {
			entity.detachSelf();
		}
		// Emptied after each pass, so one scheduling detaches once.
		sToDetach.clear();
	}

	public static void release() {
		sToDetach.clear();
	}
}
