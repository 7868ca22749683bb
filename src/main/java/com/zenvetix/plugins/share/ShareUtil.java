package com.zenvetix.plugins.share;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

public class ShareUtil {
	public static void share(ShareListener pListener) {
		Activity activity = pListener.getActivity();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(pListener.getTextId()));
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
				+ "://" + activity.getPackageName() + "/" + pListener.getImageId()));
		// A null title leaves the chooser with the system's default title.
		activity.startActivity(Intent.createChooser(intent, null));
	}
}
