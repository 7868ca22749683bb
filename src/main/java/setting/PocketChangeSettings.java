/*
 * Turns a running reward total into the amount newly earned since the last call, storing the total
 * in shared preferences.
 */
package setting;

import android.content.SharedPreferences;

import com.zenvetix.andengine.WSWAndEngineActivity;

public class PocketChangeSettings {
	public static final String ITEM_NAME = "AWPCG";
	public static final String PC_GOLD_SKU = "WSWGAMEADPCGOLD";
	public static final int PC_GOLD_QTY = 100000;
	public static final String FN = "awpcg";
	
	public static int getPCGoldRewarded(int pcAmount) {
		SharedPreferences sp = WSWAndEngineActivity.getInstance().getSharedPreferences(FN, 0);
		int amount = sp.getInt(ITEM_NAME, 0);
		
		// Example: with 30 stored and pcAmount 50, this returns 20; the first call returns the
		// whole amount because the stored default is 0.
		int delta = pcAmount - amount;
		
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(ITEM_NAME, pcAmount);
		edit.commit();
		
		return delta;
	}
}
