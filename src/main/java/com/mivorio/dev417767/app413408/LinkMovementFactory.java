package com.mivorio.dev417767.app413408;

import android.content.ActivityNotFoundException;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Link movement for dialog text: a tapped link that no app can open shows the error message
 * instead of crashing.
 */
final class LinkMovementFactory extends LinkMovementMethod {
	/**
	 * One shared instance, so the error message shown is the one passed to the latest create call.
	 */
	private static LinkMovementFactory instance;
	private String errorMessage;

	static void init() {
		if (instance == null) {
			instance = new LinkMovementFactory();
		}
	}

	/**
	 * init must have run first; otherwise instance is null and this throws NullPointerException.
	 */
	static MovementMethod create(String errorMessage) {
		instance.errorMessage = errorMessage;
		return instance;
	}

	@Override
	public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		try {
			return super.onTouchEvent(widget, buffer, event);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(widget.getContext(), errorMessage, Toast.LENGTH_LONG).show();
			// The touch counts as handled, so the text view does not process it again.
			return true;
		}
	}
}
