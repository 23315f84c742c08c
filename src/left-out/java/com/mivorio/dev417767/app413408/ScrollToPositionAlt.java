/*
 * Scrolls the given view vertically to the owner's saved infoScrollY, with the horizontal offset
 * kept at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionAlt implements Runnable {
    final Audio52332 owner;

    final ScrollView view;

    ScrollToPositionAlt(Audio52332 audio52332, ScrollView scrollview) {
        super();
        owner = audio52332;
        view = scrollview;
    }

    @Override
    public void run() {
        view.scrollTo(0, owner.infoScrollY);
    }
}
