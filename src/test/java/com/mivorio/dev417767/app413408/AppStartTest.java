/*
 * Launches the app the way the home screen does and prints a text picture of its first screen. It
 * asks the package manager for this package's single MAIN/LAUNCHER activity, then builds and sets
 * up that activity with the launcher intent and drains the main looper. It then writes to standard
 * output the activity's title, the latest alert dialog if it is showing, and each row of the list
 * with id android.R.id.list. texts walks a row's view tree to collect the visible texts.
 */
package com.mivorio.dev417767.app413408;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start command, `mvn -q test -Dtest=AppStartTest`: does the phone's part under Robolectric. It
 * resolves the launcher activity (MAIN/LAUNCHER) from the manifest, starts it and prints what is on
 * the screen: a dialog if one shows (the EULA on a first start) and the list's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(intent, 0);
        // Exactly one launcher activity must be declared; none or several fail here.
        assertEquals(1, launchers.size());
        ActivityInfo info = launchers.get(0).activityInfo;
        // Makes the intent explicit so that the activity is built from the same intent the
        // launcher would send.
        intent.setClassName(info.packageName, info.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
                .setup().get();
        // Runs work posted during start-up, such as a dialog shown from a posted message, so that
        // the checks below can see it.
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder screen = new StringBuilder("Started " + info.name + " \"" + activity.getTitle() + "\"\n");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            // Prints the title, then the trimmed message and the positive and negative button
            // labels in brackets, each indented two spaces.
            screen.append("Dialog \"").append(shadowOf(dialog).getTitle()).append("\"\n  ")
                    .append(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().trim()).append("\n  [")
                    .append(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()).append("] [")
                    .append(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText()).append("]\n");
        }
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        if (list != null) {
            screen.append("List (").append(list.getAdapter().getCount()).append(" rows):\n");
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                String row = texts(list.getAdapter().getView(i, null, list));
                // Drops the " | " that texts leaves after the last visible text, so "Songs | 12 |
                // " prints as "Songs | 12"; Math.max keeps a row with no visible text at length
                // zero.
                screen.append("  ").append(row, 0, Math.max(0, row.length() - 3)).append('\n');
            }
        }
        System.out.print(screen);
    }

    /** The row's visible texts, separated by " | ". */
    private static String texts(View view) {
        // A hidden or gone text view adds nothing, and a visible one adds its text and the
        // separator; other views add the texts of their children in order.
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + " | " : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
