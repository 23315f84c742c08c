/*
 * Contract for objects that attach to an activity and one of its views, and are later disposed.
 */
package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.view.View;

public interface ActivityViewCallback {

	void dispose();

	void attach(Activity activity, View view);
}
