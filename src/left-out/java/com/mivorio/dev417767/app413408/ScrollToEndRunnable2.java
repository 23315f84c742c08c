/*
 * Scrolls the given ScrollView to x 0 and the activity's trackInfoScrollY. The field is read when
 * the runnable runs, not when it is built, so later changes to it are honoured.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

// Referenced classes of package com.mivorio.dev417767.app413408:
//            Audio52161

final class ScrollToEndRunnable2 implements Runnable {

    ScrollToEndRunnable2(Audio52161 activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    public void run() {
        scrollView.scrollTo(0, activity.trackInfoScrollY);
    }

    private final Audio52161 activity;
    private final ScrollView scrollView;
}
