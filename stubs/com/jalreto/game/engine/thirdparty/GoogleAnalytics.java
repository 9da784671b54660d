/* Stand-in for the analytics service, which is not rebuilt: each event is a log line. */
package com.jalreto.game.engine.thirdparty;

import android.util.Log;

public final class GoogleAnalytics {
	public static void track(String page) {
		Log.d("analytics", page);
	}

	public static void trackAndDispatch(String page) {
		Log.d("analytics", page);
	}
}
