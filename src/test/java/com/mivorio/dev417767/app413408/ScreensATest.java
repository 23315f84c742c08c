/*
 * Robolectric tests that open four playlist screens and drive them the way a user would, checking
 * the results on the AudioService bound in setUp rather than only on the views. Most tests run the
 * shared useScreen walk-through and then assertModesKept on a fresh instance of the same screen.
 * That order matters because useScreen ends with shuffle on and repeat all, which is what
 * assertModesKept expects to see restored. After each step that can start a service,
 * runStartedServices is called so the started services act before anything is asserted. Only the
 * Audio52134 tests start a local HTTP server, and tearDown stops it.
 */
package com.mivorio.dev417767.app413408;

import static com.mivorio.dev417767.app413408.AppTestSupport.bindAudioService;
import static com.mivorio.dev417767.app413408.AppTestSupport.contextItem;
import static com.mivorio.dev417767.app413408.AppTestSupport.contextItemNotOffered;
import static com.mivorio.dev417767.app413408.AppTestSupport.idle;
import static com.mivorio.dev417767.app413408.AppTestSupport.indicator;
import static com.mivorio.dev417767.app413408.AppTestSupport.rowView;
import static com.mivorio.dev417767.app413408.AppTestSupport.runStartedServices;
import static com.mivorio.dev417767.app413408.AppTestSupport.serve;
import static com.mivorio.dev417767.app413408.AppTestSupport.trackInfoDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The playlist screens Audio52072, Audio52118, Audio52130 and Audio52134, each opened from the
 * dashboard and used as a user would: its tracks, playing one through AudioService, the controls,
 * shuffle and repeat, and the track context menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensATest {

    /**
     * The AudioService that every test reads playback state from, such as playing, paused, the
     * current item and the playlist modes.
     */
    private AudioService service;
    /**
     * Set only by the Audio52134 tests, so it stays null elsewhere and tearDown has to check for
     * that.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        // Every track the player is given is a 10 second track that is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Mounted storage lets the ringtone, notification and alarm items get past the storage
        // check; trackMenuActionsCheckStorageStreamsAndTheSelectedTrack later switches it to
        // removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        service = bindAudioService();
    }

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 makes HttpServer.stop close at once instead of waiting for open
            // exchanges, so the next test can bind port 18134 again.
            server.stop(0);
        }
    }

    @Test
    public void audio52072PlaysAndOffersItsTrackMenu() {
        Audio52072 screen = AppTestSupport.openScreen(Audio52072.class);
        // Runs what the screen started on opening, so the cache-service fields below are already
        // set when they are checked.
        runStartedServices();
        // The screen binds the cache service and switches it to its own cache file.
        assertTrue(screen.cacheServiceBound);
        assertEquals("Audio52072_cache.dat", screen.audioCacheService.cacheFileName);
        // Binding the player starts nothing: it waits for a tap on a row.
        assertTrue(service.isStopped());
        useScreen(screen, "Morning Tone", "Evening Tone");
        // The mode choices are kept: a new instance of the screen shows them again.
        assertModesKept(Robolectric.buildActivity(Audio52072.class).setup().get());
    }

    @Test
    public void audio52118PlaysAndOffersItsTrackMenu() {
        useScreen(AppTestSupport.openScreen(Audio52118.class), "Low Chime", "High Chime");
        assertModesKept(Robolectric.buildActivity(Audio52118.class).setup().get());
    }

    @Test
    public void audio52130PlaysAndOffersItsTrackMenu() {
        useScreen(AppTestSupport.openScreen(Audio52130.class), "First Bell", "Second Bell");
        assertModesKept(Robolectric.buildActivity(Audio52130.class).setup().get());
    }

    @Test
    public void audio52134ExpandsItsRemotePlaylistPlaysAndOffersItsTrackMenu() throws Exception {
        // The third track is a remote playlist on this machine; the screen has it expanded by its
        // playlist manager into the stream it lists.
        server = serve(18134, "/radio.m3u", "#EXTM3U\n#EXTINF:-1,Local Radio Live\nhttp://127.0.0.1:18134/live\n",
                new AtomicInteger());
        // The playlist served above points back to port 18134 on this machine, so expanding it
        // needs no outside network.
        Audio52134 screen = AppTestSupport.openScreen(Audio52134.class);
        runStartedServices();
        // The row title comes from the #EXTINF line of the served M3U, not from the stream URL.
        assertEquals("Local Radio Live", rowTitle(screen, 2));
        useScreen(screen, "Bright Note", "Brighter Note");
        assertModesKept(Robolectric.buildActivity(Audio52134.class).setup().get());
    }

    @Test
    public void audio52134TurnedWhileGettingAnAssetTracksInfoStillShowsIt() throws Exception {
        server = serve(18134, "/radio.m3u", "#EXTM3U\n#EXTINF:-1,Local Radio Live\nhttp://127.0.0.1:18134/live\n",
                new AtomicInteger());
        // Only the served playlist is needed here; the check is on the track info dialog that is
        // showing once the helper returns.
        AppTestSupport.turnWhileGettingTrackInfo(Audio52134.class);
        assertEquals("Bright Note", ((TextView) trackInfoDialog().findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void aScreenLeavesThePlaybackOfAnotherScreensPlaylistAlone() {
        Audio52072 first = AppTestSupport.openScreen(Audio52072.class);
        runStartedServices();
        // Starts the first screen's first track, "Morning Tone", so that a different playlist is
        // already playing when the second screen opens.
        shadowOf(first.getListView()).performItemClick(0);
        runStartedServices();
        Audio52130 second = AppTestSupport.openScreen(Audio52130.class);
        runStartedServices();
        assertEquals("First Bell", rowTitle(second, 0));
        // The service still holds the first screen's track, so opening the second screen did not
        // replace the playlist being played.
        assertEquals("Morning Tone", service.getCurrentItem().getTitle());
        assertTrue(service.isPlaying());
        // The second screen's current playlist is not playing, so it shows play and keeps its seek
        // bar disabled.
        assertEquals(View.VISIBLE, second.findViewById(R.id.play).getVisibility());
        assertFalse(second.findViewById(R.id.seekbar).isEnabled());
    }

    @Test
    public void aScreenOpenedAgainGoesToTheTrackTheServicePlays() {
        Audio52130 first = AppTestSupport.openScreen(Audio52130.class);
        runStartedServices();
        shadowOf(first.getListView()).performItemClick(1);
        runStartedServices();
        Audio52130 again = AppTestSupport.openScreen(Audio52130.class);
        runStartedServices();
        ListView list = again.getListView();
        // The selection is moved to row 0 first, so a result of 1 shows that the menu item moved
        // it to the service's track.
        list.setSelection(0);
        shadowOf(again).clickMenuItem(R.id.goto_current_track);
        assertEquals(1, list.getSelectedItemPosition());
    }

    @Test
    public void trackMenuActionsCheckStorageStreamsAndTheSelectedTrack() {
        Audio52072 screen = AppTestSupport.openScreen(Audio52072.class);
        runStartedServices();
        // A live stream can't become a ringtone.
        contextItem(screen, 1, 2);
        assertEquals(screen.getString(R.string.unable_to_set_live_stream, screen.getString(R.string.ringtone)),
                ShadowToast.getTextOfLatestToast());
        // Without external storage no sound is set.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        contextItem(screen, 3, 0);
        assertEquals(screen.getString(R.string.unable_to_set_no_external_storage, screen.getString(R.string.alarm_sound)),
                ShadowToast.getTextOfLatestToast());
        // An empty list means no SetRingtoneService was started by the alarm item once storage was
        // removed.
        assertTrue(runStartedServices().isEmpty());
        // An action for a row the playlist doesn't hold says so.
        contextItemNotOffered(screen, 4, 7);
        assertEquals(screen.getString(R.string.error_could_not_get_selected_item), ShadowToast.getTextOfLatestToast());
        // The failed share action must not start any activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * The tracks, a tap that plays through AudioService, pause and next, shuffle and repeat from
     * the indicators and the options menu, and each track context menu item once.
     */
    private void useScreen(Activity screen, String firstTitle, String secondTitle) {
        // Runs any services the screen started on opening, such as the playlist expansion on
        // Audio52134.
        runStartedServices();
        ListView list = ((android.app.ListActivity) screen).getListView();
        // Three rows: the two named tracks plus a third row that differs between screens and isn't
        // checked here.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(firstTitle, rowTitle(screen, 0));
        assertEquals(secondTitle, rowTitle(screen, 1));

        // Tap the first track: the service plays it and the controls follow.
        assertTrue(shadowOf(list).performItemClick(0));
        runStartedServices();
        assertTrue(service.isPlaying());
        assertEquals(firstTitle, service.getCurrentItem().getTitle());
        assertEquals(firstTitle, ((TextView) screen.findViewById(R.id.track_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.play).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pause).getVisibility());
        assertTrue(screen.findViewById(R.id.seekbar).isEnabled());
        // The row indicator marks the row of the track the service is playing.
        assertEquals(View.VISIBLE, rowView(screen, 0).findViewById(R.id.list_row_indicator).getVisibility());

        screen.findViewById(R.id.pause).performClick();
        runStartedServices();
        assertTrue(service.isPaused());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.play).getVisibility());
        screen.findViewById(R.id.play).performClick();
        runStartedServices();
        assertTrue(service.isPlaying());
        screen.findViewById(R.id.next).performClick();
        runStartedServices();
        assertEquals(secondTitle, service.getCurrentItem().getTitle());
        list.setSelection(0);
        shadowOf(screen).clickMenuItem(R.id.goto_current_track);
        // After next, the service plays the second track, so goto_current_track selects row 1.
        assertEquals(1, list.getSelectedItemPosition());

        // Shuffle and repeat: the indicator boxes and the options menu.
        screen.findViewById(R.id.indicator_shuffle_box).performClick();
        assertEquals(PlayOrder.SHUFFLE, service.getPlaylist().getPlayOrder());
        assertIndicator(screen, R.id.indicator_shuffle, R.drawable.ic_indicator_shuffle_on);
        shadowOf(screen).clickMenuItem(R.id.shuffle_mode_off);
        assertEquals(PlayOrder.SEQUENTIAL, service.getPlaylist().getPlayOrder());
        assertIndicator(screen, R.id.indicator_shuffle, R.drawable.ic_indicator_shuffle_off);
        // Shuffle is turned back on here and left on for assertModesKept.
        shadowOf(screen).clickMenuItem(R.id.shuffle_mode_on);
        // Starting from repeat off, one click on the box gives ONE_TRACK; the menu then sets
        // ALL_TRACKS, which is the state assertModesKept expects.
        screen.findViewById(R.id.indicator_repeat_box).performClick();
        assertEquals(RepeatMode.ONE_TRACK, service.getPlaylist().getRepeatMode());
        assertIndicator(screen, R.id.indicator_repeat, R.drawable.ic_indicator_repeat_one);
        shadowOf(screen).clickMenuItem(R.id.repeat_mode_all);
        assertEquals(RepeatMode.ALL_TRACKS, service.getPlaylist().getRepeatMode());
        assertIndicator(screen, R.id.indicator_repeat, R.drawable.ic_indicator_repeat_all);

        // The context menu of the first track: info, ringtone, notification, alarm and share.
        contextItem(screen, 6, 0);
        AlertDialog info = trackInfoDialog();
        assertEquals(firstTitle, ((TextView) info.findViewById(R.id.title_text)).getText().toString());
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each pair holds a context-menu group and the ringtone type it should send. The types
        // match RingtoneManager's constants, for example group 3 is the alarm item and expects
        // TYPE_ALARM, which is 4.
        int[][] soundTypes = {{1, 1}, {2, 2}, {3, 4}};
        for (int[] groupAndType : soundTypes) {
            contextItem(screen, groupAndType[0], 0);
            List<Intent> started = runStartedServices();
            // Each menu item has to start exactly one service, and it has to be
            // SetRingtoneService.
            assertEquals(1, started.size());
            Intent ringtone = started.get(0);
            assertEquals(SetRingtoneService.class.getName(), ringtone.getComponent().getClassName());
            // The default of 0 matches none of the expected types, so a missing extra fails the
            // check.
            assertEquals(groupAndType[1], ringtone.getIntExtra(SetRingtoneService.EXTRA_RINGTONE_TYPE, 0));
            AudioItem item = ringtone.getParcelableExtra(SetRingtoneService.EXTRA_AUDIO_ITEM);
            assertEquals(firstTitle, item.getTitle());
        }
        // Group 4 is share; it starts an ACTION_SEND activity instead of a service.
        contextItem(screen, 4, 0);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(firstTitle));
    }

    private void assertModesKept(Activity again) {
        // Idles first so the new instance's pending work has run before its indicators are read.
        idle();
        assertIndicator(again, R.id.indicator_shuffle, R.drawable.ic_indicator_shuffle_on);
        assertIndicator(again, R.id.indicator_repeat, R.drawable.ic_indicator_repeat_all);
    }

    private static void assertIndicator(Activity screen, int viewId, int drawableId) {
        // Compares the drawable resource ID that the indicator helper reports for the view against
        // the expected one.
        assertEquals(drawableId, indicator(screen, viewId));
    }

    private static String rowTitle(Activity screen, int position) {
        // Reads the title TextView of the list row at the given position.
        return ((TextView) rowView(screen, position).findViewById(R.id.list_row_title)).getText().toString();
    }
}
