/*
 * Declares a broadcast receiver whose onReceive is empty, so any intent it receives is ignored.
 */
package com.zenvetix.en.gm.ArrowDefense;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PCReceiver extends BroadcastReceiver {
    public PCReceiver() {
    }

    public void onReceive(Context paramContext, Intent paramIntent) {

    }
}
