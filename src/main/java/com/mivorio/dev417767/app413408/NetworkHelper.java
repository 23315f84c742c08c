/*
 * Reports offline exactly when ConnectivityChecker.isConnected returns false for the context.
 */
package com.mivorio.dev417767.app413408;

import android.content.Context;

public final class NetworkHelper {

	public static boolean isOffline(final Context context) {
		return !ConnectivityChecker.isConnected(context);
	}
}
