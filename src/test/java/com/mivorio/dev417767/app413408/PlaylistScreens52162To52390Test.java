package com.mivorio.dev417767.app413408;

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
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import shoutcast.ShoutcastServer;

/**
 * The playlist screens Audio52162, Audio52327, Audio52338 and Audio52390, each opened from the
 * dashboard and used as a user would: the track list, playing a track through AudioService and
 * the controls, shuffle and repeat, each context-menu item of a track, and one error the screen
 * checks for.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistScreens52162To52390Test {
    private static final int DURATION = 5000;

    private Application app;
    private AudioService audioService;
    private ShoutcastServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Asset tracks reach the player as file descriptors, named here by their offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "fd@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        audioService = bindAudioService();
    }

    @After
    public void stopServer() throws Exception {
        // Null when useScreen failed before it started the server.
        if (server != null) {
            server.close();
        }
    }

    /**
     * Opens the screen from the dashboard and uses it: its tracks, play and the controls, shuffle
     * and repeat (kept across a restart), and each context-menu item; sharedText is what sharing
     * the second track sends.
     */
    private <T extends Activity> T useScreen(Class<T> cls, int streamPort, String[] titles, String sharedText)
            throws Exception {
        // The screen's live stream is served on this machine, with a song playing.
        server = startShoutcastServer(streamPort);
        // The connection only sends the song update; nothing is read from it.
        InputStream in = new URL("http://127.0.0.1:" + streamPort + "/admin.cgi?mode=updinfo&song=Evening").openStream();
        in.close();

        T screen = AppTestSupport.openScreen(cls);
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        assertEquals(titles.length, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        for (int i = 0; i < titles.length; i++) {
            // Titles are read from the row views, so every row must be populated.
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.list_row_title)).getText().toString());
        }

        // Tap the first track: AudioService plays it and the controls follow.
        shadowOf(list).performItemClick(0);
        runStartedServices();
        assertTrue(audioService.isPlaying());
        assertEquals(titles[0], audioService.getCurrentItem().getTitle());
        assertTrue(visible(screen, R.id.pause));
        assertFalse(visible(screen, R.id.play));
        assertEquals(titles[0], text(screen, R.id.track_title));
        SeekBar seekBar = (SeekBar) screen.findViewById(R.id.seekbar);
        assertTrue(seekBar.isEnabled());
        assertEquals(DURATION, seekBar.getMax());

        click(screen, R.id.next);
        runStartedServices();
        assertEquals(titles[1], audioService.getCurrentItem().getTitle());
        click(screen, R.id.pause);
        runStartedServices();
        assertTrue(audioService.isPaused());
        assertTrue(visible(screen, R.id.play));
        click(screen, R.id.play);
        runStartedServices();
        assertTrue(audioService.isPlaying());
        click(screen, R.id.prev);
        runStartedServices();
        assertEquals(titles[0], audioService.getCurrentItem().getTitle());

        // Shuffle and repeat from the options menu and the indicators, kept for the next start.
        shadowOf(screen).clickMenuItem(R.id.shuffle_mode_on);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.repeat_mode_all));
        assertEquals(R.drawable.ic_indicator_shuffle_on, indicator(screen, R.id.indicator_shuffle));
        assertEquals(R.drawable.ic_indicator_repeat_all, indicator(screen, R.id.indicator_repeat));
        assertEquals(PlayOrder.SHUFFLE, audioService.getPlayOrder());
        assertEquals(RepeatMode.ALL_TRACKS, audioService.getRepeatMode());
        T again = Robolectric.buildActivity(cls, screen.getIntent()).setup().get();
        idle();
        assertEquals(R.drawable.ic_indicator_shuffle_on, indicator(again, R.id.indicator_shuffle));
        assertEquals(R.drawable.ic_indicator_repeat_all, indicator(again, R.id.indicator_repeat));
        // Tapping the indicator boxes toggles the modes too. One tap each turns shuffle off and
        // repeat from all to off.
        click(screen, R.id.indicator_shuffle_box);
        click(screen, R.id.indicator_repeat_box);
        assertEquals(R.drawable.ic_indicator_shuffle_off, indicator(screen, R.id.indicator_shuffle));
        assertEquals(R.drawable.ic_indicator_repeat_off, indicator(screen, R.id.indicator_repeat));
        // The repeat tap is the last one, so its toast is the latest.
        assertEquals(app.getString(R.string.repeat_is_off), ShadowToast.getTextOfLatestToast());

        // Stop: the controls go back to play, and go to current track selects its row. The about
        // dialog opens from the menu.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.stop));
        runStartedServices();
        assertTrue(audioService.isStopped());
        assertTrue(visible(screen, R.id.play));
        list.setSelection(1);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.goto_current_track));
        assertEquals(0, list.getSelectedItemPosition());
        assertTrue(shadowOf(screen).clickMenuItem(R.id.about));
        Dialog about = ShadowAlertDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.dismiss();

        // The context menu of a track: info of a file and of the stream, ringtone, notification
        // and alarm sound, share.
        contextItem(screen, 6, 0);
        AlertDialog info = trackInfoDialog();
        assertEquals(titles[0], ((TextView) info.findViewById(R.id.title_text)).getText().toString());
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Robolectric's showDialog prepares a dialog only when it creates it, so the next info
        // request gets a new one.
        screen.removeDialog(2);
        contextItem(screen, 6, 2);
        info = trackInfoDialog();
        String newLine = System.getProperty("line.separator");
        // The stream's title is its name, a blank line, then the song sent to admin.cgi above.
        assertEquals(titles[2] + newLine + newLine + "Evening",
                ((TextView) info.findViewById(R.id.title_text)).getText().toString());
        // The server is still running, so the status begins with the online line.
        assertTrue(((TextView) info.findViewById(R.id.shoutcast_text)).getText().toString()
                .startsWith(app.getString(R.string.metadata_status_online)));
        info.dismiss();
        contextItem(screen, 1, 0);
        runStartedServices();
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        contextItem(screen, 2, 0);
        runStartedServices();
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
        contextItem(screen, 3, 0);
        runStartedServices();
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM));
        // The second track is shared. sharedText differs per screen; Audio52327 sends its
        // description with the title in parentheses.
        contextItem(screen, 4, 1);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.listening_to, sharedText), share.getStringExtra(Intent.EXTRA_TEXT));
        return screen;
    }

    @Test
    public void audio52162PlaysAndOffersItsMenus() throws Exception {
        Audio52162 screen = useScreen(Audio52162.class, 18162, new String[] {"Soft Pulse", "Bright Pulse", "Local Stream"},
                "Bright Pulse");
        // A live stream can't be a ringtone.
        contextItem(screen, 1, 2);
        assertEquals(app.getString(R.string.unable_to_set_live_stream, app.getString(R.string.ringtone)),
                ShadowToast.getTextOfLatestToast());
        // Nothing is started: the live stream is refused before any service is asked.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void audio52327PlaysAndOffersItsMenus() throws Exception {
        Audio52327 screen = useScreen(Audio52327.class, 18327, new String[] {"Deep Hum", "Clear Hum", "Local Stream"},
                "A short clear tone. (Clear Hum)");
        // Without external storage nothing can be set as a sound.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        contextItem(screen, 2, 0);
        assertEquals(app.getString(R.string.unable_to_set_no_external_storage, app.getString(R.string.notification_sound)),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void audio52338PlaysAndOffersItsMenus() throws Exception {
        Audio52338 screen = useScreen(Audio52338.class, 18338, new String[] {"Calm Signal", "Quick Signal", "Local Stream"},
                "Quick Signal");
        // A device without a phone can't have a ringtone.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        // With no phone the ringtone item is not offered. The toast gives the reason.
        contextItemNotOffered(screen, 1, 0);
        assertEquals(app.getString(R.string.unable_to_set_ringtone_on_wifi), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void audio52390PlaysAndOffersItsMenus() throws Exception {
        Audio52390 screen = useScreen(Audio52390.class, 18390, new String[] {"Wood Knock", "Glass Knock", "Local Stream"},
                "Glass Knock");
        // A row that is not in the playlist can't be set as a sound.
        contextItemNotOffered(screen, 3, 5);
        assertEquals(app.getString(R.string.error_could_not_get_selected_item), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
