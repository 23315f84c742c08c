package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

/**
 * Simple runnable to scroll the page to the saved scroll position.
 */
final class AudioPageScrollRunnable implements Runnable
{
    final Audio51641 activity;
    final ScrollView scrollView;

    AudioPageScrollRunnable(Audio51641 activity, ScrollView scrollView)
    {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run()
    {
        // Reads scrollPosition when it runs, so it must be posted after that value has been
        // restored.
        scrollView.scrollTo(0, activity.scrollPosition);
    }
}
