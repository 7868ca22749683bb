// Stand-in for the billing service: what the activity that starts billing is told.
package com.zenvetix.billing3;

public interface IGooglePay {
	boolean IsCanBuy();

	void onBillingSupported(boolean isSupported);
}
