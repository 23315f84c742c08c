/*
 * Reports whether the device is online by asking the system connectivity service for its active
 * network on each call.
 */
package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityChecker {

	/**
	 * True when the active network is connected; false without one.
	 */
	public static boolean isConnected(final Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated like having no network.
		NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
		return info != null && info.isConnected();
	}
}
