/*
 * Scrolls the given view vertically to the owner's saved infoScrollY, with the horizontal offset
 * kept at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPosition implements Runnable {
    final Audio52331 owner;

    final ScrollView view;

    ScrollToPosition(Audio52331 audio52331, ScrollView scrollview) {
        super();
        owner = audio52331;
        view = scrollview;
    }

    @Override
    public void run() {
        view.scrollTo(0, owner.infoScrollY);
    }
}
