/*
 * Tests four playlist screens, each opened from the dashboard and driven through its list, control
 * buttons and options and context menus. After each user action, runStartedServices delivers the
 * intents the screen started, so the playlist manager and AudioService act before their state is
 * checked. setUp gives every media source a fixed 5000 ms duration, marks external storage mounted
 * and binds AudioService, which the tests query for play state. Three tests share useScreen;
 * Audio52144 takes its remote playlist from an HTTP server on port 18144.
 */
package com.mivorio.dev417767.app413408;

import static com.mivorio.dev417767.app413408.AppTestSupport.bindAudioService;
import static com.mivorio.dev417767.app413408.AppTestSupport.click;
import static com.mivorio.dev417767.app413408.AppTestSupport.contextItem;
import static com.mivorio.dev417767.app413408.AppTestSupport.contextItemNotOffered;
import static com.mivorio.dev417767.app413408.AppTestSupport.idle;
import static com.mivorio.dev417767.app413408.AppTestSupport.indicator;
import static com.mivorio.dev417767.app413408.AppTestSupport.runStartedServices;
import static com.mivorio.dev417767.app413408.AppTestSupport.serve;
import static com.mivorio.dev417767.app413408.AppTestSupport.trackInfoDialog;
import static com.mivorio.dev417767.app413408.AppTestSupport.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Environment;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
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

/**
 * The playlist screens Audio52135, Audio52143, Audio52144 and Audio52158, each opened from the
 * dashboard and used as a user would: the track list, playing a track through AudioService, the
 * controls, shuffle and repeat, and the context menu of a track.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistScreens52135To52158Test {
    /**
     * The seek bar's max must equal this, and 5000 ms shows as total time "0:05".
     */
    private static final int DURATION = 5000;

    private Application app;
    private AudioService audioService;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every data source reports this duration and a zero preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Held so tests can ask the service directly whether it is playing, paused or stopped.
        audioService = bindAudioService();
    }

    /**
     * Opens the screen from the dashboard and uses it: tracks, play, pause, shuffle and repeat
     * (kept across a restart), and each context-menu item on the first track.
     */
    private <T extends Activity> T useScreen(Class<T> cls, String[] titles) {
        T screen = AppTestSupport.openScreen(cls);
        // Runs the playlist manager the screen started, so the list has its tracks before they are
        // counted.
        runStartedServices();
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        assertEquals(titles.length, list.getAdapter().getCount());
        // Creates the row views, so getChildAt(0) below has a row to read.
        shadowOf(list).populateItems();
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((AudioItem) list.getAdapter().getItem(i)).getTitle());
        }
        assertEquals(titles[0], ((TextView) list.getChildAt(0).findViewById(R.id.list_row_title)).getText().toString());

        // Tap the first track: AudioService plays it and the controls follow.
        shadowOf(list).performItemClick(0);
        // The tap only sends a command; the service plays once its started intents run.
        runStartedServices();
        assertTrue(audioService.isPlaying());
        assertEquals(titles[0], audioService.getCurrentItem().getTitle());
        assertTrue(visible(screen, R.id.pause));
        assertFalse(visible(screen, R.id.play));
        assertEquals(titles[0], ((TextView) screen.findViewById(R.id.track_title)).getText().toString());
        SeekBar seekBar = (SeekBar) screen.findViewById(R.id.seekbar);
        assertTrue(seekBar.isEnabled());
        // The max comes from the 5000 ms duration the media player shadow reports.
        assertEquals(DURATION, seekBar.getMax());
        assertEquals("0:05", ((TextView) screen.findViewById(R.id.time_total)).getText().toString());

        // Each control is followed by runStartedServices before the service's state is checked;
        // prev after next returns to the first track.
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

        // Shuffle and repeat from the options menu, shown by the indicators and kept for the next start.
        shadowOf(screen).clickMenuItem(R.id.shuffle_mode_on);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.repeat_mode_all));
        assertEquals(R.drawable.ic_indicator_shuffle_on, indicator(screen, R.id.indicator_shuffle));
        assertEquals(R.drawable.ic_indicator_repeat_all, indicator(screen, R.id.indicator_repeat));
        assertEquals(PlayOrder.SHUFFLE, audioService.getPlayOrder());
        assertEquals(RepeatMode.ALL_TRACKS, audioService.getRepeatMode());
        // A second instance started with the same intent must show both modes, so they are kept
        // across a restart.
        T again = Robolectric.buildActivity(cls, screen.getIntent()).setup().get();
        idle();
        assertEquals(R.drawable.ic_indicator_shuffle_on, indicator(again, R.id.indicator_shuffle));
        assertEquals(R.drawable.ic_indicator_repeat_all, indicator(again, R.id.indicator_repeat));
        // Turning both modes off is checked on the first instance's indicators.
        shadowOf(screen).clickMenuItem(R.id.shuffle_mode_off);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.repeat_mode_off));
        assertEquals(R.drawable.ic_indicator_shuffle_off, indicator(screen, R.id.indicator_shuffle));
        assertEquals(R.drawable.ic_indicator_repeat_off, indicator(screen, R.id.indicator_repeat));

        // Stop, then go to the current track: the list selects its row.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.stop));
        runStartedServices();
        assertTrue(audioService.isStopped());
        // Selects another row first, so the menu item's move back to row 0, the current track, can
        // be seen.
        list.setSelection(1);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.goto_current_track));
        assertEquals(0, list.getSelectedItemPosition());

        // The about dialog.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.about));
        // The about dialog is the latest dialog shown, and it must hold a version view.
        Dialog about = ShadowAlertDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertNotNull(about.findViewById(R.id.app_version));
        about.dismiss();

        // The context menu of the first track: info, ringtone, notification and alarm sound, share.
        contextItem(screen, 6, 0);
        // Context item 6 is track info; its title section shows the first track's title.
        assertEquals(titles[0], ((TextView) trackInfoDialog().findViewById(R.id.title_text)).getText().toString());
        ShadowAlertDialog.getLatestDialog().dismiss();
        // Items 1, 2 and 3 set the ringtone, notification and alarm sound through a started
        // service; each default URI must be non-null afterwards.
        contextItem(screen, 1, 0);
        runStartedServices();
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        contextItem(screen, 2, 0);
        runStartedServices();
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
        contextItem(screen, 3, 0);
        runStartedServices();
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM));
        contextItem(screen, 4, 0);
        // Item 4 starts an ACTION_SEND activity whose text holds the track's title.
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(titles[0]));
        return screen;
    }

    @Test
    public void audio52135PlaysAndOffersItsMenus() {
        Audio52135 screen = useScreen(Audio52135.class, new String[] {"Low Chime", "High Chime", "Local Stream"});
        // A live stream can't be a ringtone.
        contextItem(screen, 1, 2);
        // The toast names the sound kind, here the ringtone label, in the error string.
        assertEquals(app.getString(R.string.unable_to_set_live_stream, app.getString(R.string.ringtone)),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audio52143PlaysAndOffersItsMenus() {
        Audio52143 screen = useScreen(Audio52143.class, new String[] {"First Bell", "Second Bell", "Local Stream"});
        // A context-menu action on a row the playlist does not have.
        contextItemNotOffered(screen, 4, 3);
        // Row 3 is past the three tracks, so a toast appears and no activity is started.
        assertEquals(app.getString(R.string.error_could_not_get_selected_item), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void audio52144ExpandsItsRemotePlaylistAndPlays() throws Exception {
        // Counts the requests the served playlist receives, so refresh can be shown to fetch
        // again.
        AtomicInteger requests = new AtomicInteger();
        // The screen's remote playlist, served on this machine.
        HttpServer server = serve(18144, "/playlist.pls",
                "[playlist]\nFile1=http://127.0.0.1:18144/remote.wav\nTitle1=Remote Tone\nNumberOfEntries=1\n", requests);
        try {
            Audio52144 screen = useScreen(Audio52144.class, new String[] {"Soft Tone", "Bright Tone", "Remote Tone"});
            int fetched = requests.get();
            // Opening and using the screen fetched the remote playlist at least once.
            assertTrue(fetched > 0);
            // Refresh expands the remote playlist again.
            assertTrue(shadowOf(screen).clickMenuItem(R.id.refresh));
            runStartedServices();
            // Refresh makes exactly one more fetch, and the list still holds three tracks.
            assertEquals(fetched + 1, requests.get());
            assertEquals(3, screen.getListAdapter().getCount());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void audio52144WithoutItsPlaylistServerHasNoPlaylist() {
        // No server listens on 18144, so the screen gets no list adapter and next shows the
        // no-playlist toast.
        Audio52144 screen = AppTestSupport.openScreen(Audio52144.class);
        runStartedServices();
        assertEquals(null, screen.getListAdapter());
        click(screen, R.id.next);
        assertEquals(app.getString(R.string.error_no_playlist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audio52144TurnedWhileGettingAnAssetTracksInfoStillShowsIt() throws Exception {
        HttpServer server = serve(18144, "/playlist.pls",
                "[playlist]\nFile1=http://127.0.0.1:18144/remote.wav\nTitle1=Remote Tone\nNumberOfEntries=1\n",
                new AtomicInteger());
        try {
            AppTestSupport.turnWhileGettingTrackInfo(Audio52144.class);
            // After the turn, the info dialog still shows the first track's title.
            assertEquals("Soft Tone", ((TextView) trackInfoDialog().findViewById(R.id.title_text)).getText().toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void audio52158PlaysAndOffersItsMenus() {
        Audio52158 screen = useScreen(Audio52158.class, new String[] {"Short Beep", "Long Beep", "Local Stream"});
        // A track that can't be read: the screen shows the service's error.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://127.0.0.1:18158/stream"), new IOException("unreachable"));
        shadowOf((ListView) screen.findViewById(android.R.id.list)).performItemClick(2);
        runStartedServices();
        assertTrue(audioService.isStopped());
        assertEquals(app.getString(R.string.audio_service_error_playing, "Local Stream"),
                ((TextView) screen.findViewById(R.id.track_title)).getText().toString());
    }
}
