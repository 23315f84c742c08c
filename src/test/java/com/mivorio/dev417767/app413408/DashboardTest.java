package com.mivorio.dev417767.app413408;

import static com.mivorio.dev417767.app413408.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** First start shows the EULA; Decline leaves; Accept stores it and it is not shown again. */
    @Test
    public void eulaOnFirstStartUntilAccepted() {
        // Preferences start empty, so the first launcher start shows the EULA.
        DashboardActivity first = AppTestSupport.startDashboard();
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(eula.isShowing());
        assertEquals("License Agreement", shadowOf(eula).getTitle().toString());
        // Decline finishes the screen and leaves accepted_eula unset.
        eula.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(first.isFinishing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(first).getBoolean("accepted_eula", false));

        DashboardActivity second = AppTestSupport.startDashboard();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A new start shows a new dialog, not the declined one.
        assertTrue(again != eula && again.isShowing());
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(again.isShowing());
        assertFalse(second.isFinishing());
        // Accept closes the dialog, keeps the screen open and stores the acceptance.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(second).getBoolean("accepted_eula", false));

        AppTestSupport.startDashboard();
        // The latest dialog is still the accepted one, so the third start showed none.
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Only a launcher intent shows the EULA: a screen started another way never does. */
    @Test
    public void noEulaWithoutLauncherIntent() {
        // A plain intent carries no launcher action or category.
        Robolectric.buildActivity(DashboardActivity.class, new Intent()).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The dashboard lists one row per screen with its title, subtitle and icon. */
    @Test
    public void dashboardListsItsRows() {
        DashboardActivity dashboard = AppTestSupport.startDashboardPastEula();
        ListView list = dashboard.getListView();
        String[] titles = dashboard.getResources().getStringArray(R.array.activity_000_titles);
        // The adapter and all three arrays must hold the same 15 entries, one per row.
        assertEquals(15, list.getAdapter().getCount());
        assertEquals(15, dashboard.getResources().getStringArray(R.array.activity_000_classes).length);
        assertEquals(15, dashboard.getResources().obtainTypedArray(R.array.activity_000_icons).length());

        // Rows exist as children only after the list is populated.
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals(titles[0], ((TextView) row.findViewById(R.id.dashboard_title)).getText().toString());
        TextView subtitle = (TextView) row.findViewById(R.id.dashboard_subtitle);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertFalse(subtitle.getText().toString().isEmpty());

        // The icon loads on the loader thread and is set on the main thread.
        ImageView thumbnail = (ImageView) row.findViewById(R.id.dashboard_thumbnail);
        // Polls up to 5 s: idle runs what the loader posted to the main thread, and yield gives
        // the loader thread time.
        long end = System.currentTimeMillis() + 5000;
        while (thumbnail.getDrawable() == null && System.currentTimeMillis() < end) {
            idle();
            Thread.yield();
        }
        assertNotNull(thumbnail.getDrawable());
    }

    /**
     * A row click starts the activity named for that row (through the interstitial step, which
     * never has an ad).
     */
    @Test
    public void rowClickStartsTheActivityNamedForIt() {
        DashboardActivity dashboard = AppTestSupport.startDashboardPastEula();
        for (String className : dashboard.getResources().getStringArray(R.array.activity_000_classes)) {
            Intent started = AppTestSupport.clickRow(dashboard, className);
            assertNotNull(className, started);
            // Class names in the array are relative to the package name.
            assertEquals(dashboard.getPackageName() + "." + className, started.getComponent().getClassName());
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    /** The about dialog opens from the options menu and shows the app's version. */
    @Test
    public void aboutDialogShowsTheVersion() {
        DashboardActivity dashboard = AppTestSupport.startDashboardPastEula();
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.about));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals("About Mivorio Audio", shadowOf(about).getTitle().toString());
        TextView version = (TextView) about.findViewById(R.id.app_version);
        assertEquals("Version 1.0", version.getText().toString());
    }
}
