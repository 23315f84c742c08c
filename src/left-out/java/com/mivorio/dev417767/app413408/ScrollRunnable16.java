/*
 * Scrolls the given view to the owner's scrollY offset, read when the runnable runs rather than
 * when it is created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable16 implements Runnable {
final Audio57237 owner;
final ScrollView scrollView;
ScrollRunnable16(Audio57237 act, ScrollView scroll) { owner = act; scrollView = scroll; }
public final void run() {	scrollView.scrollTo(0, owner.scrollY); }
}
