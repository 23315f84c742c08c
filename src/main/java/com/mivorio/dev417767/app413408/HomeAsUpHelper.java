/*
 * Decides once per instance whether home-as-up applies and caches that first answer. Later calls
 * return it and ignore their arguments. Mode "none" enables it only when the activity has a parent
 * activity name.
 */
package com.mivorio.dev417767.app413408;

import android.app.Activity;

public final class HomeAsUpHelper {
    private boolean homeAsUpEnabled;
    private boolean homeAsUpResolved;

    public final boolean shouldUseHomeAsUp(Activity activity, String navigationMode) {
        boolean useHomeAsUp;
        if (!homeAsUpResolved) {
            if ("none".equals(navigationMode)) {
                useHomeAsUp = ActionBarHelper.getParentActivityName(activity) != null;
            } else {
                useHomeAsUp = true;
            }
            homeAsUpEnabled = useHomeAsUp;
            homeAsUpResolved = true;
        }
        return homeAsUpEnabled;
    }
}
