package com.mivorio.dev417767.app413408;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app the way a phone does, for tests of every part: the dashboard from the launcher
 * intent, past the EULA, and a screen opened from its dashboard row.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The launcher intent (MAIN/LAUNCHER) for the dashboard. */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.mivorio.dev417767.app413408", DashboardActivity.class.getName());
    }

    /** Starts the dashboard from the launcher intent; on a first start the EULA dialog is showing. */
    public static DashboardActivity startDashboard() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, launcherIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    /** Starts the dashboard and accepts the EULA by clicking the dialog's Accept button. */
    public static DashboardActivity startDashboardPastEula() {
        DashboardActivity dashboard = startDashboard();
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        if (eula != null && eula.isShowing()) {
            eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dashboard;
    }

    /** Clicks the dashboard row of the given class; returns the next intent the dashboard started. */
    public static Intent clickRow(DashboardActivity dashboard, String className) {
        String[] classNames = dashboard.getResources().getStringArray(R.array.activity_000_classes);
        int row = Arrays.asList(classNames).indexOf(className);
        if (row < 0) {
            throw new IllegalArgumentException("no dashboard row for " + className);
        }
        ListView list = dashboard.getListView();
        shadowOf(list).populateItems();
        list.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /**
     * Clicks the dashboard row of the screen class and starts that screen from the intent the
     * click started (Robolectric.buildActivity(cls, intent).setup()).
     */
    public static <T extends Activity> T openScreen(DashboardActivity dashboard, Class<T> cls) {
        Intent started = clickRow(dashboard, cls.getSimpleName());
        if (started == null || !cls.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("the " + cls.getSimpleName() + " row started " + started);
        }
        T screen = Robolectric.buildActivity(cls, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Starts the app past the EULA and opens the screen of the given class from its row. */
    public static <T extends Activity> T openScreen(Class<T> cls) {
        return openScreen(startDashboardPastEula(), cls);
    }
}
