package com.mivorio.dev417767.app413408;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar set-up shared by the playlist screens: theme, title, home-as-up and the items of
 * the default options menu.
 */
public final class ActionBarHelper {

    /**
     * The theme the activity runs under: its own from the manifest, else the application's.
     */
    public static int getThemeId(Context context) {
        if (context instanceof Activity) {
            try {
                // getThemeResource already gives the application's theme when the activity sets
                // none, so the catch below only covers a component missing from the manifest.
                return context.getPackageManager().getActivityInfo(((Activity) context).getComponentName(), 0).getThemeResource();
            } catch (PackageManager.NameNotFoundException e) {
                // not in the manifest: fall back to the application's theme
            }
        }
        return context.getApplicationInfo().theme;
    }

    /**
     * The screen's title, which the screens also share when no track gives a text.
     */
    public static String getActivityTitle(Activity activity, int themeId) {
        CharSequence title = activity.getTitle();
        // A null title becomes "", so callers can pass the result straight to setTitle.
        return title != null ? title.toString() : "";
    }

    /**
     * The parent named by the activity's "android.support.PARENT_ACTIVITY" meta-data, or null.
     */
    public static String getParentActivityName(Activity activity) {
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
            // metaData is null when the activity declares no meta-data at all, which also gives
            // null.
            return info.metaData != null ? info.metaData.getString("android.support.PARENT_ACTIVITY") : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Both flags follow homeAsUp, so the home icon is clickable exactly when it shows the up
     * caret.
     */
    public static void setupHomeAsUp(ActionBar actionBar, boolean useLogo, boolean homeAsUp) {
        actionBar.setDisplayUseLogoEnabled(useLogo);
        actionBar.setHomeButtonEnabled(homeAsUp);
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public static void applyTheme(Activity activity, ActionBar actionBar, int themeId) {
        actionBar.setTitle(getActivityTitle(activity, themeId));
        updateActionBar(actionBar, themeId);
    }

    /**
     * Sets the action bar background the theme gives it again, as the screens do on each start.
     */
    public static void updateActionBar(ActionBar actionBar, int themeId) {
        // A null bar, or a theme id of 0 or -1, leaves the current background untouched.
        if (actionBar == null || themeId == 0 || themeId == -1)
            return;
        Context context = actionBar.getThemedContext();
        TypedArray theme = context.obtainStyledAttributes(themeId, new int[] { android.R.attr.actionBarStyle });
        int style = theme.getResourceId(0, 0);
        // Each TypedArray is read before it is recycled; its values must not be used after
        // recycle.
        theme.recycle();
        // A theme with no actionBarStyle has nothing to apply.
        if (style == 0)
            return;
        TypedArray attrs = context.obtainStyledAttributes(style, new int[] { android.R.attr.background });
        Drawable background = attrs.getDrawable(0);
        attrs.recycle();
        if (background != null)
            actionBar.setBackgroundDrawable(background);
    }

    /**
     * Home goes back up to the screen that opened this one, and "about" shows the activity's
     * dialog 0, the about dialog. Other items are left to the caller.
     */
    public static boolean handleOptionsItemSelected(Activity activity, MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // finish returns to whatever activity is below in the back stack, not to the manifest
            // parent.
            activity.finish();
            return true;
        }
        if (id == R.id.about) {
            // Dialog id 0 is the about dialog, which the activity must create in onCreateDialog.
            activity.showDialog(0);
            return true;
        }
        return false;
    }
}
