package com.mivorio.dev417767.app413408;

import static com.mivorio.dev417767.app413408.AppTestSupport.addShareTarget;
import static com.mivorio.dev417767.app413408.AppTestSupport.bindAudioService;
import static com.mivorio.dev417767.app413408.AppTestSupport.click;
import static com.mivorio.dev417767.app413408.AppTestSupport.contextItem;
import static com.mivorio.dev417767.app413408.AppTestSupport.contextItemNotOffered;
import static com.mivorio.dev417767.app413408.AppTestSupport.idle;
import static com.mivorio.dev417767.app413408.AppTestSupport.indicator;
import static com.mivorio.dev417767.app413408.AppTestSupport.runStartedServices;
import static com.mivorio.dev417767.app413408.AppTestSupport.startShoutcastServer;
import static com.mivorio.dev417767.app413408.AppTestSupport.text;
import static com.mivorio.dev417767.app413408.AppTestSupport.trackInfoDialog;
import static com.mivorio.dev417767.app413408.AppTestSupport.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import shoutcast.ShoutcastServer;

/**
 * The playlist screens Audio52398, Audio52892 and Audio57231, each opened from the dashboard and
 * used as a user would: the track list, playing a track through AudioService and the controls,
 * shuffle and repeat, the share action and each context-menu item of a track, and one error the
 * screen checks for.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistScreens52398To57231Test {
    /**
     * Every track lasts 5000 ms, so the seek bar's maximum is 5000 and the total time reads
     * "0:05".
     */
    private static final int DURATION = 5000;
    private static final String[] TITLES = {"Low Tone", "High Tone", "Local Stream"};
    private static final ComponentName MAIL = new ComponentName("org.example.mail", "org.example.mail.Send");

    private Application app;
    private AudioService audioService;
    private ShoutcastServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every data source gets DURATION with no preparation delay, so a tapped track is ready at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        // Set-as-sound actions need mounted storage; the Audio52892 test unmounts it to see them
        // refused.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        audioService = bindAudioService();
        // With exactly one share target registered, the first item of the share submenu resolves
        // to MAIL.
        addShareTarget(MAIL, "Mail");
    }

    @After
    public void stopServer() throws Exception {
        // The server is only started inside useScreen, so it stays null if a test fails before
        // that.
        if (server != null) {
            server.close();
        }
    }

    /**
     * Opens the screen from the dashboard and uses it: its tracks, play and the controls, shuffle
     * and repeat (kept across a restart), the share action, and each context-menu item.
     */
    private <T extends Activity> T useScreen(Class<T> cls, int streamPort) throws Exception {
        // The screen's live stream is served on this machine, with a song playing.
        String stream = "http://127.0.0.1:" + streamPort + "/stream";
        // Each screen passes its own port, and its stream row points at that server.
        server = startShoutcastServer(streamPort);
        // This sets the current song to "Evening", which the stream's info dialog must show later.
        // Opening the stream sends the request, and the body is not needed.
        InputStream in = new URL("http://127.0.0.1:" + streamPort + "/admin.cgi?mode=updinfo&song=Evening").openStream();
        in.close();

        T screen = AppTestSupport.openScreen(cls);
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        assertEquals(TITLES.length, list.getAdapter().getCount());
        // The list has no child rows until they are populated, so getChildAt would return null
        // without this.
        shadowOf(list).populateItems();
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], ((TextView) list.getChildAt(i).findViewById(R.id.list_row_title)).getText().toString());
        }

        // Tap the first track: AudioService plays it and the controls follow.
        shadowOf(list).performItemClick(0);
        // The service state is only checked after the started services have run.
        runStartedServices();
        assertTrue(audioService.isPlaying());
        assertEquals(TITLES[0], audioService.getCurrentItem().getTitle());
        assertTrue(visible(screen, R.id.pause));
        assertFalse(visible(screen, R.id.play));
        assertEquals(TITLES[0], text(screen, R.id.track_title));
        SeekBar seekBar = (SeekBar) screen.findViewById(R.id.seekbar);
        assertTrue(seekBar.isEnabled());
        assertEquals(DURATION, seekBar.getMax());
        // This is DURATION of 5000 ms shown as minutes and seconds.
        assertEquals("0:05", text(screen, R.id.time_total));

        click(screen, R.id.next);
        runStartedServices();
        assertEquals(TITLES[1], audioService.getCurrentItem().getTitle());
        assertEquals(TITLES[1], text(screen, R.id.track_title));
        click(screen, R.id.pause);
        runStartedServices();
        assertTrue(audioService.isPaused());
        assertTrue(visible(screen, R.id.play));
        click(screen, R.id.play);
        runStartedServices();
        assertTrue(audioService.isPlaying());
        assertTrue(visible(screen, R.id.pause));
        // Next and then prev leave the first track current, which is the title the share text must
        // name.
        click(screen, R.id.prev);
        runStartedServices();
        assertEquals(TITLES[0], audioService.getCurrentItem().getTitle());

        // The share action offers the apps that take text and sends them what is playing.
        Menu options = new PopupMenu(screen, list).getMenu();
        assertTrue(screen.onCreateOptionsMenu(options));
        options.performIdentifierAction(R.id.share, 0);
        // Item id 0 of the share submenu is the first target, the MAIL component registered in
        // setUp.
        assertTrue(options.findItem(R.id.share).getSubMenu().performIdentifierAction(0, 0));
        Intent shared = shadowOf(screen).getNextStartedActivity();
        assertEquals(MAIL, shared.getComponent());
        assertEquals(app.getString(R.string.listening_to, TITLES[0]), shared.getStringExtra(Intent.EXTRA_TEXT));

        // Shuffle and repeat from the options menu and the indicators, kept for the next start.
        // (The screens leave the shuffle items unhandled, so the click itself returns false.)
        shadowOf(screen).clickMenuItem(R.id.shuffle_mode_on);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.repeat_mode_all));
        assertEquals(R.drawable.ic_indicator_shuffle_on, indicator(screen, R.id.indicator_shuffle));
        assertEquals(R.drawable.ic_indicator_repeat_all, indicator(screen, R.id.indicator_repeat));
        assertEquals(PlayOrder.SHUFFLE, audioService.getPlayOrder());
        assertEquals(RepeatMode.ALL_TRACKS, audioService.getRepeatMode());
        // A new instance from the same intent must show the modes set on the first one. idle()
        // lets it settle before its indicators are read.
        T again = Robolectric.buildActivity(cls, screen.getIntent()).setup().get();
        idle();
        assertEquals(R.drawable.ic_indicator_shuffle_on, indicator(again, R.id.indicator_shuffle));
        assertEquals(R.drawable.ic_indicator_repeat_all, indicator(again, R.id.indicator_repeat));
        // Back on the first screen, the boxes turn shuffle off and move repeat from all tracks to
        // off.
        click(screen, R.id.indicator_shuffle_box);
        click(screen, R.id.indicator_repeat_box);
        assertEquals(R.drawable.ic_indicator_shuffle_off, indicator(screen, R.id.indicator_shuffle));
        assertEquals(R.drawable.ic_indicator_repeat_off, indicator(screen, R.id.indicator_repeat));
        assertEquals(app.getString(R.string.repeat_is_off), ShadowToast.getTextOfLatestToast());

        // The live stream plays too; stop brings the controls back to play.
        shadowOf(list).performItemClick(2);
        runStartedServices();
        assertTrue(audioService.isPlaying());
        assertEquals(TITLES[2], text(screen, R.id.track_title));
        assertTrue(shadowOf(screen).clickMenuItem(R.id.stop));
        runStartedServices();
        assertTrue(audioService.isStopped());
        assertTrue(visible(screen, R.id.play));
        // The selection is reset to row 0 so that goto_current_track has to move it to the stream,
        // which stays the current item after stop.
        list.setSelection(0);
        shadowOf(screen).clickMenuItem(R.id.goto_current_track);
        assertEquals(2, list.getSelectedItemPosition());
        assertTrue(shadowOf(screen).clickMenuItem(R.id.about));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // The context menu of a track: info of a file and of the stream, ringtone, notification
        // and alarm sound, share.
        contextItem(screen, 6, 0);
        AlertDialog info = trackInfoDialog();
        assertEquals(TITLES[0], ((TextView) info.findViewById(R.id.title_text)).getText().toString());
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Robolectric's showDialog prepares a dialog only when it creates it, so the shown one is
        // removed for the next info to be filled in.
        screen.removeDialog(2);
        contextItem(screen, 6, 2);
        info = trackInfoDialog();
        // The stream's info shows its title, a blank line, then the song set on the server, joined
        // with the platform line separator.
        String newLine = System.getProperty("line.separator");
        assertEquals(TITLES[2] + newLine + newLine + "Evening",
                ((TextView) info.findViewById(R.id.title_text)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.shoutcast_text)).getText().toString()
                .startsWith(app.getString(R.string.metadata_status_online)));
        info.dismiss();
        contextItem(screen, 1, 0);
        runStartedServices();
        // Each sound item runs its service and must leave a default URI of that type behind.
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        contextItem(screen, 2, 0);
        runStartedServices();
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
        contextItem(screen, 3, 0);
        runStartedServices();
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM));
        // Share on row 1 names that row's title, not the track that played.
        contextItem(screen, 4, 1);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.listening_to, TITLES[1]), share.getStringExtra(Intent.EXTRA_TEXT));
        return screen;
    }

    @Test
    public void audio52398PlaysAndOffersItsMenus() throws Exception {
        Audio52398 screen = useScreen(Audio52398.class, 18398);
        // A live stream can't be a ringtone.
        contextItem(screen, 1, 2);
        assertEquals(app.getString(R.string.unable_to_set_live_stream, app.getString(R.string.ringtone)),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audio52892PlaysAndOffersItsMenus() throws Exception {
        Audio52892 screen = useScreen(Audio52892.class, 18892);
        // Without external storage nothing can be set as a sound.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        contextItem(screen, 3, 0);
        assertEquals(app.getString(R.string.unable_to_set_no_external_storage, app.getString(R.string.alarm_sound)),
                ShadowToast.getTextOfLatestToast());
        // When the action is refused, no service is started.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void audio57231PlaysAndOffersItsMenus() throws Exception {
        Audio57231 screen = useScreen(Audio57231.class, 18231);
        // A device without a phone can't have a ringtone.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        // Without a phone the ringtone item isn't offered, yet choosing it still explains why with
        // a toast and starts nothing.
        contextItemNotOffered(screen, 1, 0);
        assertEquals(app.getString(R.string.unable_to_set_ringtone_on_wifi), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
