/*
 * Scrolls the given ScrollView to x 0 and the owner's scrollPosition, reading that field when the
 * runnable runs, not when it is created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToRunnable7 implements Runnable {

    final Audio52336 owner;
    final ScrollView scrollView;

    ScrollToRunnable7(Audio52336 owner, ScrollView scrollView) {
        this.owner = owner;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.scrollTo(0, owner.scrollPosition);
    }
}
