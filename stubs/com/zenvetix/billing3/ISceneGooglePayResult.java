// Stand-in for the billing service: the answer to a purchase.
package com.zenvetix.billing3;

import com.zenvetix.billing3.util.Purchase;

public interface ISceneGooglePayResult {
	void onSceneResultSuccess(Purchase purchase);

	void onSceneResultFaile(String buyProduceID);
}
