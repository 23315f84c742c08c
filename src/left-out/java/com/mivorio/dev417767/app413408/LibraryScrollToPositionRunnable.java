/*
 * Scrolls the given ScrollView to x 0 and to the y offset in the activity's infoScrollY, which is
 * read when run, not when constructed.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class LibraryScrollToPositionRunnable implements Runnable
{
    final ScrollView scrollView;
    final Audio57199 activity;

    LibraryScrollToPositionRunnable(Audio57199 audio57199, ScrollView scrollview)
    {
        activity = audio57199;
        scrollView = scrollview;
    }

    public final void run()
    {
        scrollView.scrollTo(0, activity.infoScrollY);
    }
}
