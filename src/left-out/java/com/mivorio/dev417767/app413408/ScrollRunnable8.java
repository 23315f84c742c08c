/*
 * Scrolls the given ScrollView to Audio52318's scrollPosition, read when the runnable runs rather
 * than when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable8 implements Runnable {
	final Audio52318 activity;
	final ScrollView scrollView;
	
	ScrollRunnable8(Audio52318 a, ScrollView s)
	{
		super();
		activity = a;
		scrollView = s;
	}
	
	@Override
	public void run()
	{
		scrollView.scrollTo(0, activity.scrollPosition);
	}
}
