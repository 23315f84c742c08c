package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the maker's page in a browser when the about dialog's logo or banner is tapped.
 */
final class MivorioClickListener implements View.OnClickListener {
    private final Context context;

    MivorioClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Started without FLAG_ACTIVITY_NEW_TASK, so context is expected to be an Activity.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://developer.example/profile")));
    }
}
