// Stand-in for the StartApp ad SDK (not the real library): initialising does nothing.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {

	private StartAppSDK() {
	}

	public static void init(Context context, String developerId, String appId) {
	}
}
