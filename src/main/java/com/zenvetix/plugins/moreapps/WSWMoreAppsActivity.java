/*
 * Lists six games, each a drawable resource id from a subclass; a row shows the icon, the
 * resource's entry name and a download URL built from server, language and that name. The more
 * view starts a thread that streams the .apk into the app's files directory behind a dialog,
 * posting percent progress to the UI thread. Success dismisses the dialog; an IOException deletes
 * the partial file and shows the failure text.
 */
package com.zenvetix.plugins.moreapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Lists the maker's other games; a row's more button downloads that game's file.
 */
public abstract class WSWMoreAppsActivity extends Activity {
	protected abstract String getLanguage();

	protected abstract int getListivewLayout();

	protected abstract int getListviewId();

	protected abstract int getListivewItemLayout();

	protected abstract int getItemMoreId();

	protected abstract int getItemNameId();

	protected abstract int getItemRemardId();

	protected abstract int getItemIconId();

	public abstract int getBlade();

	public abstract int getBarstory();

	public abstract int getEnemyAtTheGates();

	public abstract int getChibiWar2();

	public abstract int getArcherMaster();

	public abstract int getRidingHero();

	public abstract String getDownloadServerUrl();

	public abstract int getDownloadDialogLayout();

	public abstract int getProgressId();

	public abstract int getTextviewId();

	public abstract String getFailedTips();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		setContentView(getListivewLayout());
		// Each id is both the row's icon and, through its entry name, the game's name and file
		// name.
		Integer[] games = { getBlade(), getBarstory(), getEnemyAtTheGates(),
				getChibiWar2(), getArcherMaster(), getRidingHero() };
		((ListView) findViewById(getListviewId())).setAdapter(new ArrayAdapter<Integer>(this, 0, games) {
			@Override
			public View getView(int pPosition, View pRow, ViewGroup pParent) {
				// A recycled row is reused as is; its views and click listener are all overwritten
				// below.
				View row = pRow != null ? pRow : getLayoutInflater().inflate(
						getListivewItemLayout(), pParent, false);
				final int game = getItem(pPosition);
				((ImageView) row.findViewById(getItemIconId())).setImageResource(game);
				((TextView) row.findViewById(getItemNameId())).setText(getGameName(game));
				((TextView) row.findViewById(getItemRemardId())).setText(getGameUrl(game));
				row.findViewById(getItemMoreId()).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View pView) {
						download(game);
					}
				});
				return row;
			}
		});
	}

	private String getGameName(int pGame) {
		return getResources().getResourceEntryName(pGame);
	}

	private String getGameUrl(int pGame) {
		// For a server url s, language l and entry name g, this yields s/l/g.apk.
		return getDownloadServerUrl() + "/" + getLanguage() + "/" + getGameName(pGame) + ".apk";
	}

	private void download(final int pGame) {
		View view = getLayoutInflater().inflate(getDownloadDialogLayout(), null);
		final ProgressBar progress = (ProgressBar) view.findViewById(getProgressId());
		final TextView text = (TextView) view.findViewById(getTextviewId());
		final Dialog dialog = new AlertDialog.Builder(this).setView(view).show();
		// The download runs off the UI thread; views are touched only through runOnUiThread.
		new Thread() {
			@Override
			public void run() {
				File file = new File(getFilesDir(), getGameName(pGame) + ".apk");
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(getGameUrl(pGame)).openConnection();
					try (InputStream in = connection.getInputStream();
							OutputStream out = new FileOutputStream(file)) {
						// The length is -1 when the server sends none, which keeps the shown
						// progress at 0.
						long length = connection.getContentLength();
						long done = 0;
						byte[] buffer = new byte[8192];
						// Stops when read returns -1 at end of stream; for a non-empty buffer read
						// blocks rather than return 0.
						for (int n; (n = in.read(buffer)) > 0;) {
							out.write(buffer, 0, n);
							done += n;
							// Example: 40960 of 81920 bytes gives 50; the long product keeps large
							// files from overflowing int.
							showProgress(progress, text, length > 0 ? (int) (done * 100 / length) : 0);
						}
					}
					dialog.dismiss();
				} catch (IOException e) {
					// Removes the partial file so a failed download leaves none behind.
					file.delete();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							text.setText(getFailedTips());
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Posts each update to the UI thread, so a download queues one Runnable per buffer read.
	 */
	private void showProgress(final ProgressBar pProgress, final TextView pText, final int pPercent) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pProgress.setProgress(pPercent);
				pText.setText(pPercent + "%");
			}
		});
	}
}
