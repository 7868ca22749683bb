/*
 * Inflates the subclass's layout, binds the engine renderer to the RenderSurfaceView found in it,
 * then calls the overridable onPostCreate hook.
 */
package com.zenvetix.andengine;

import org.andengine.opengl.view.RenderSurfaceView;

public abstract class WSWAndEngineLayoutActivity extends WSWAndEngineActivity {

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		setContentView(getLayoutID());
		mRenderSurfaceView = (RenderSurfaceView) findViewById(getRenderSurfaceViewID());
		mRenderSurfaceView.setRenderer(mEngine);
		onPostCreate();
	}

	protected void onPostCreate() {
	}
}
