package com.zenvetix.andengine;

import org.andengine.opengl.view.RenderSurfaceView;

/**
 * Takes its content from a layout that holds the render view, then calls onPostCreate().
 */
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

	/**
	 * Called once the content view is set.
	 */
	protected void onPostCreate() {
	}
}
