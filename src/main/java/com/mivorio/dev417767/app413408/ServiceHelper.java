/*
 * Shows a non-cancelable EULA dialog when the activity was started with the launcher category or
 * the main action and accepted_eula is not yet true. Accept and decline are handled by listeners
 * given the activity. Afterwards, any non-null activity is passed to AdManager.
 */
package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.widget.TextView;

public final class ServiceHelper {
	public static void showEula(final Activity activity) {
		if (activity != null) {
			// Don't display the EULA for anything other than launcher activities.
			boolean showEula = false;
			if (activity != null) {
				Intent intent = activity.getIntent();
				if (intent != null) {
					showEula = intent.hasCategory(Intent.CATEGORY_LAUNCHER);
					// An intent without the launcher category still qualifies when its action is
					// ACTION_MAIN.
					if (!showEula) {
						String action = intent.getAction();
						if (action != null) {
							showEula = action.equals(Intent.ACTION_MAIN);
						}
					}
				}
			}
			if (showEula) {
				// Check to see if the existing shared preference is on
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
				// A missing preference reads as false, so the dialog appears until the preference
				// is stored as true.
				boolean acceptedEula = prefs.getBoolean("accepted_eula", false);
		
				// Display the EULA, if not accepted.
				if (!acceptedEula) {
					AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity)
						.setTitle(R.string.eula_title)
						.setMessage(Html.fromHtml(activity.getString(R.string.eula_text)))
						.setCancelable(false);
					alertBuilder.setIcon(R.drawable.ic_launcher_icon);
					alertBuilder
						.setPositiveButton(R.string.accept, new EulaAcceptListener(activity))
						.setNegativeButton(R.string.decline, new EulaDeclineListener(activity));
					AlertDialog alert = alertBuilder.show();
					if (alert != null) {
						TextView messageView = (TextView)alert.findViewById(android.R.id.message);
						if (messageView != null) {
							String errorMessage = activity.getString(R.string.failed_to_open_url);
							// init() runs before create(), which gets the failed_to_open_url text
							// to build the message view's movement method.
							LinkMovementFactory.init();
							messageView.setMovementMethod(LinkMovementFactory.create(errorMessage));
						}
					}
				}
			}
	
			// Runs whether or not the EULA was shown or accepted.
			AdManager.onActivityCreated(activity);
		}
	}
}
