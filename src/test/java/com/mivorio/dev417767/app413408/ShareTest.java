/*
 * Robolectric tests for the app's share action provider, driving both its sub-menu and its
 * action-bar chooser. ShareScreen fills the share item's provider with a plain-text SEND intent
 * and a history file name taken from the launching intent. The tests pick a target, check the
 * started intent, and check that the pick moves to the top of the ranking. The first test also
 * checks that the pick is saved to the history file and that a new screen reading that file ranks
 * it first. Since history is read and written off the main thread, those checks poll through
 * waitFor.
 */
package com.mivorio.dev417767.app413408;

import static com.mivorio.dev417767.app413408.AppTestSupport.addShareTarget;
import static com.mivorio.dev417767.app413408.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    static final int SHARE = R.id.share;
    static final ComponentName MAIL = new ComponentName("org.example.mail", "org.example.mail.Send");
    static final ComponentName CHAT = new ComponentName("org.example.chat", "org.example.chat.Post");

    /**
     * A Sherlock screen with the screens' options menu, whose share item it sets up as they do
     * (each test gives its own history file, since the models live as long as the process).
     */
    public static class ShareScreen extends SherlockActivity {
        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            getSupportMenuInflater().inflate(R.menu.audio_list_options_menu, menu);
            // The cast holds only while the share item in audio_list_options_menu declares a
            // ShareActionProvider.
            ShareActionProvider provider = (ShareActionProvider) menu.findItem(SHARE).getActionProvider();
            provider.setShareHistoryFileName(getIntent().getStringExtra("history"));
            provider.setShareIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "Track One"));
            return true;
        }
    }

    @Before
    public void registerShareTargets() {
        // Both targets are registered before each test, and with no history the tests expect them
        // ranked Mail then Chat.
        addShareTarget(MAIL, "Mail");
        addShareTarget(CHAT, "Chat");
    }

    @Test
    public void shareSubMenuStartsChosenActivityAndRanksItFirst() throws Exception {
        ShareScreen screen = start("share_menu.xml");
        // A PopupMenu gives a standalone framework menu to fill, apart from the menu the activity
        // built during setup.
        android.view.Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
        assertTrue(screen.onCreateOptionsMenu(menu));
        assertEquals("Mail Chat", openShareSubMenu(menu));

        // Identifier 1 picks Chat, the second entry of "Mail Chat", so the started intent must
        // name CHAT and keep the SEND action and its text.
        assertTrue(menu.findItem(SHARE).getSubMenu().performIdentifierAction(1, 0));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CHAT, started.getComponent());
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("Track One", started.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Chat Mail", openShareSubMenu(menu));

        // The choice is written to the history file, and a new model reading it (the app's next
        // run) ranks it first too.
        final File history = screen.getFileStreamPath("share_menu.xml");
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return history.exists() && read(history).contains(CHAT.flattenToString());
            }
        });
        // The history is copied under a new name, so the next screen gets a fresh model that can
        // only learn the ranking by reading the file.
        copy(history, screen.getFileStreamPath("share_restart.xml"));
        final ShareScreen next = start("share_restart.xml");
        final android.view.Menu nextMenu = new PopupMenu(next, next.getWindow().getDecorView()).getMenu();
        assertTrue(next.onCreateOptionsMenu(nextMenu));
        // The new model loads its history asynchronously, so the order is polled until it reads
        // "Chat Mail".
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return openShareSubMenu(nextMenu).equals("Chat Mail");
            }
        });
    }

    @Test
    public void actionBarChooserStartsDefaultAndListedActivities() {
        ShareScreen screen = start("share_bar.xml");
        ActivityChooserView chooser = find(screen.getWindow().getDecorView());
        // No history yet: the first activity is the default one.
        assertEquals(View.VISIBLE, chooser.defaultActivityButton.getVisibility());
        assertEquals("Mail", chooser.defaultActivityButton.getContentDescription().toString());

        assertTrue(chooser.expandActivityOverflowButton.performClick());
        assertTrue(chooser.isShowingPopup());
        // The default has its own button, so the list holds the others.
        assertEquals(1, chooser.getListPopupWindow().getListView().getCount());
        assertTrue(shadowOf(chooser.getListPopupWindow().getListView()).performItemClick(0));
        assertEquals(CHAT, shadowOf(screen).getNextStartedActivity().getComponent());
        // Idling lets the updated ranking reach the view before the default button is checked
        // again.
        idle();
        assertEquals("Chat", chooser.defaultActivityButton.getContentDescription().toString());

        // After the earlier pick, the default button now starts Chat directly.
        assertTrue(chooser.defaultActivityButton.performClick());
        assertEquals(CHAT, shadowOf(screen).getNextStartedActivity().getComponent());
    }

    /**
     * The history name travels as the "history" extra, which onCreateOptionsMenu reads, and
     * setup() runs the activity through to a resumed, visible state.
     */
    static ShareScreen start(String historyFile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareScreen.class).putExtra("history", historyFile);
        return Robolectric.buildActivity(ShareScreen.class, intent).setup().get();
    }

    /** Opens the share item's sub-menu as the framework does and returns its titles. */
    static String openShareSubMenu(android.view.Menu menu) {
        // Performing the share item's action lets its provider fill the sub-menu. Doing this on
        // every call makes the titles reflect the latest ranking.
        menu.performIdentifierAction(SHARE, 0);
        android.view.SubMenu subMenu = menu.findItem(SHARE).getSubMenu();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < subMenu.size(); i++) {
            titles.append(i > 0 ? " " : "").append(subMenu.getItem(i).getTitle());
        }
        return titles.toString();
    }

    /**
     * The search is depth-first over the view tree, returning the first chooser found, or null if
     * there is none.
     */
    static ActivityChooserView find(View view) {
        if (view instanceof ActivityChooserView) {
            return (ActivityChooserView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ActivityChooserView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The history is read and written on the model's own thread; its results reach the main looper. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polling runs up to 100 times with a 50 ms sleep, about 5 seconds in all. It idles the
        // main looper after each sleep so posted results run, and the final assertion fails if the
        // condition never held.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.call());
    }

    static String read(File file) throws Exception {
        FileInputStream in = new FileInputStream(file);
        // The buffer is sized from the file's length, and its bytes are decoded as UTF-8.
        byte[] bytes = new byte[(int) file.length()];
        in.read(bytes);
        in.close();
        return new String(bytes, "UTF-8");
    }

    static void copy(File from, File to) throws Exception {
        FileOutputStream out = new FileOutputStream(to);
        // The copy passes through read, so the text is decoded and written back as UTF-8.
        out.write(read(from).getBytes("UTF-8"));
        out.close();
    }
}
