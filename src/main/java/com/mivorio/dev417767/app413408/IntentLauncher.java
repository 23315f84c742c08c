/*
 * Runnable that starts the given intent as an activity from the given context, so a launch can be
 * posted to run later.
 */
package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.content.Intent;

public final class IntentLauncher implements Runnable {

	public IntentLauncher(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}
	
	private final Context context;
	private final Intent intent;

	public final void run() {
		context.startActivity(intent);
	}
}
