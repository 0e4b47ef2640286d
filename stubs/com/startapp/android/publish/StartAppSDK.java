/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: init does nothing, and no ad is
 * ever shown.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
