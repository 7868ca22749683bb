/*
 * Adds manifest metadata reading, network checks and dialogs on top of WSWAndEngineLayoutActivity.
 * onPostCreate reads "flurry-app-id" from this activity's meta-data into a static field and logs
 * when it is missing. onResumeGame calls requestNewCoinsFromSP when the current scene is flagged
 * as a shop screen. The static helpers reach the activity through
 * WSWAndEngineActivity.getInstance, using it both as the dialog context and to post work to the UI
 * thread. When the device is offline they show a "No Network Available" dialog.
 */
package com.zenvetix.andengine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zenvetix.andengine.util.NetUtil;

public class WSWAndengineAnalyticsEmbeddedAdsActivity extends WSWAndEngineLayoutActivity {
	private static final String CB_ADPLACE_OTHERS = "others";
	public static final String CB_ADPLACE_HOME = "home";
	public static final String CB_ADPLACE_QUIT = "quit";
	public static final String CB_ADPLACE_PAUSE = "pause";

	public static String sFlurryAppId = null;

	public static boolean sFlurryTraceEvents = false;// flurry 设置

	public static boolean sFlurryTraceSceneTransition = false;// 场景切换的 flurry跟踪

	public static boolean sSponsorPayAdvertiser = true;

	@Override
	protected void onPostCreate() {
		try {
			ActivityInfo ai = getPackageManager().getActivityInfo(this.getComponentName(),
					PackageManager.GET_META_DATA);
			if (ai != null) {
				// If the activity has no meta-data bundle, metaData is null and this throws; the
				// catch below then leaves sFlurryAppId null.
				sFlurryAppId = ai.metaData.getString("flurry-app-id");
				if (sFlurryAppId == null) {
					Log.e("WSW", "flurry not set properly...");
				}
			} else {
				Log.e("WSW", "null activity meta info, did you miss that setting?");
			}

		} catch (Exception e) {
			// Any failure, including the component not being found, ends with sFlurryAppId set to
			// null.
			Log.e("WSW", "Flurry APP ID is not set properly");
			sFlurryAppId = null;
		}
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		// Each level is checked so that a resume before the scene manager or a current scene
		// exists is skipped.
		if (mSceneManager != null) {
			if (mSceneManager.getCurrentScene() != null) {
				if (mSceneManager.getCurrentScene().isShopScreen) {
					requestNewCoinsFromSP();
				}
			}
		}
	}

	public static void requestNewCoinsFromSP() {
		// Needs a live singleton; the dialog is built inside runOnUiThread because Android dialogs
		// must be shown on the UI thread.
		if (NetUtil.isOnline(WSWAndEngineActivity.getInstance())) {
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {

				@Override
				public void run() {

				}
			});
		} else {
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder ad = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
					ad.setTitle("No Network Available");
					ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					ad.create().show();
				}
			});
		}
	}

	public static void requestAppWallOrIntertitials() {
		// Acts only when offline; when a network is present the method does nothing.
		if (!NetUtil.isOnline(WSWAndEngineActivity.getInstance())) {
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder ad = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
					ad.setTitle("No Network Available");
					ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					ad.create().show();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Unlike the base class, this falls back to the default back handling when no scene is
		// current, which lets the activity close.
		if (mSceneManager != null && mSceneManager.getCurrentScene() != null) {
			mSceneManager.getCurrentScene().onPressBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected int getLayoutID() {
		return 0;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return 0;
	}

	public static void showQuitMessage(String pTitle, String pMsg, String yesText, String noText) {
		// Builds and shows the dialog directly without runOnUiThread, so callers must already be
		// on the UI thread.
		AlertDialog.Builder ad = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
		ad.setMessage(pMsg);
		ad.setTitle(pTitle);
		ad.setNegativeButton(noText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface di, int arg) {
				di.dismiss();
			}
		});
		ad.setPositiveButton(yesText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface di, int arg) {
				// The positive button ends the whole process; the negative button only closes the
				// dialog.
				android.os.Process.killProcess(android.os.Process.myPid());
				di.dismiss();
			}
		});
		ad.create().show();
	}
}
