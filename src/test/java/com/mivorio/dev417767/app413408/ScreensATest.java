package com.mivorio.dev417767.app413408;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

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

/**
 * The playlist screens Audio52072, Audio52118, Audio52130 and Audio52134, each opened from the
 * dashboard and used as a user would: its tracks, playing one through AudioService, the controls,
 * shuffle and repeat, and the track context menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensATest {

    private Application app;
    private AudioService service;
    private HttpServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every track the player is given is a 10 second track that is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        service = Robolectric.buildService(AudioService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class),
                service.onBind(new Intent(app, AudioService.class)));
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void audio52072PlaysAndOffersItsTrackMenu() {
        useScreen(AppTestSupport.openScreen(Audio52072.class), "Morning Tone", "Evening Tone");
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
        serve("/radio.m3u", "#EXTM3U\n#EXTINF:-1,Local Radio Live\nhttp://127.0.0.1:18134/live\n");
        Audio52134 screen = AppTestSupport.openScreen(Audio52134.class);
        deliverStartedServices();
        assertEquals("Local Radio Live", rowTitle(screen, 2));
        useScreen(screen, "Bright Note", "Brighter Note");
        assertModesKept(Robolectric.buildActivity(Audio52134.class).setup().get());
    }

    @Test
    public void aScreenLeavesThePlaybackOfAnotherScreensPlaylistAlone() {
        Audio52072 first = AppTestSupport.openScreen(Audio52072.class);
        deliverStartedServices();
        shadowOf(first.getListView()).performItemClick(0);
        deliverStartedServices();
        Audio52130 second = AppTestSupport.openScreen(Audio52130.class);
        deliverStartedServices();
        assertEquals("First Bell", rowTitle(second, 0));
        assertEquals("Morning Tone", service.getCurrentItem().getTitle());
        assertTrue(service.isPlaying());
        assertEquals(View.VISIBLE, second.findViewById(R.id.play).getVisibility());
        assertFalse(second.findViewById(R.id.seekbar).isEnabled());
    }

    @Test
    public void trackMenuActionsCheckStorageStreamsAndTheSelectedTrack() {
        Audio52072 screen = AppTestSupport.openScreen(Audio52072.class);
        deliverStartedServices();
        // A live stream can't become a ringtone.
        contextMenuItem(screen, 2, 1).performClick();
        assertEquals(screen.getString(R.string.unable_to_set_live_stream, screen.getString(R.string.ringtone)),
                ShadowToast.getTextOfLatestToast());
        // Without external storage no sound is set.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        contextMenuItem(screen, 0, 3).performClick();
        assertEquals(screen.getString(R.string.unable_to_set_no_external_storage, screen.getString(R.string.alarm_sound)),
                ShadowToast.getTextOfLatestToast());
        assertTrue(deliverStartedServices().isEmpty());
        // An action for a row the playlist doesn't hold says so.
        assertTrue(screen.onContextItemSelected(menuItem(screen, 4, 7)));
        assertEquals(screen.getString(R.string.error_could_not_get_selected_item), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * The tracks, a tap that plays through AudioService, pause and next, shuffle and repeat from
     * the indicators and the options menu, and each track context menu item once.
     */
    private void useScreen(Activity screen, String firstTitle, String secondTitle) {
        deliverStartedServices();
        ListView list = ((android.app.ListActivity) screen).getListView();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(firstTitle, rowTitle(screen, 0));
        assertEquals(secondTitle, rowTitle(screen, 1));

        // Tap the first track: the service plays it and the controls follow.
        assertTrue(shadowOf(list).performItemClick(0));
        deliverStartedServices();
        assertTrue(service.isPlaying());
        assertEquals(firstTitle, service.getCurrentItem().getTitle());
        assertEquals(firstTitle, ((TextView) screen.findViewById(R.id.track_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.play).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pause).getVisibility());
        assertTrue(screen.findViewById(R.id.seekbar).isEnabled());
        assertEquals(View.VISIBLE, rowView(screen, 0).findViewById(R.id.list_row_indicator).getVisibility());

        screen.findViewById(R.id.pause).performClick();
        deliverStartedServices();
        assertTrue(service.isPaused());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.play).getVisibility());
        screen.findViewById(R.id.play).performClick();
        deliverStartedServices();
        assertTrue(service.isPlaying());
        screen.findViewById(R.id.next).performClick();
        deliverStartedServices();
        assertEquals(secondTitle, service.getCurrentItem().getTitle());
        list.setSelection(0);
        shadowOf(screen).clickMenuItem(R.id.goto_current_track);
        assertEquals(1, list.getSelectedItemPosition());

        // Shuffle and repeat: the indicator boxes and the options menu.
        screen.findViewById(R.id.indicator_shuffle_box).performClick();
        assertEquals(PlayOrder.SHUFFLE, service.getPlaylist().getPlayOrder());
        assertIndicator(screen, R.id.indicator_shuffle, R.drawable.ic_indicator_shuffle_on);
        shadowOf(screen).clickMenuItem(R.id.shuffle_mode_off);
        assertEquals(PlayOrder.SEQUENTIAL, service.getPlaylist().getPlayOrder());
        assertIndicator(screen, R.id.indicator_shuffle, R.drawable.ic_indicator_shuffle_off);
        shadowOf(screen).clickMenuItem(R.id.shuffle_mode_on);
        screen.findViewById(R.id.indicator_repeat_box).performClick();
        assertEquals(RepeatMode.ONE_TRACK, service.getPlaylist().getRepeatMode());
        assertIndicator(screen, R.id.indicator_repeat, R.drawable.ic_indicator_repeat_one);
        shadowOf(screen).clickMenuItem(R.id.repeat_mode_all);
        assertEquals(RepeatMode.ALL_TRACKS, service.getPlaylist().getRepeatMode());
        assertIndicator(screen, R.id.indicator_repeat, R.drawable.ic_indicator_repeat_all);

        // The context menu of the first track: info, ringtone, notification, alarm and share.
        contextMenuItem(screen, 0, 6).performClick();
        AlertDialog info = awaitTrackInfoDialog();
        assertEquals(firstTitle, ((TextView) info.findViewById(R.id.title_text)).getText().toString());
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        int[][] soundTypes = {{1, 1}, {2, 2}, {3, 4}};
        for (int[] groupAndType : soundTypes) {
            contextMenuItem(screen, 0, groupAndType[0]).performClick();
            List<Intent> started = deliverStartedServices();
            assertEquals(1, started.size());
            Intent ringtone = started.get(0);
            assertEquals(SetRingtoneService.class.getName(), ringtone.getComponent().getClassName());
            assertEquals(groupAndType[1], ringtone.getIntExtra(SetRingtoneService.EXTRA_RINGTONE_TYPE, 0));
            AudioItem item = ringtone.getParcelableExtra(SetRingtoneService.EXTRA_AUDIO_ITEM);
            assertEquals(firstTitle, item.getTitle());
        }
        contextMenuItem(screen, 0, 4).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(firstTitle));
    }

    private void assertModesKept(Activity again) {
        idle();
        assertIndicator(again, R.id.indicator_shuffle, R.drawable.ic_indicator_shuffle_on);
        assertIndicator(again, R.id.indicator_repeat, R.drawable.ic_indicator_repeat_all);
    }

    private static void assertIndicator(Activity screen, int viewId, int drawableId) {
        ImageView indicator = (ImageView) screen.findViewById(viewId);
        assertEquals(drawableId, shadowOf(indicator.getDrawable()).getCreatedFromResId());
    }

    private static View rowView(Activity screen, int position) {
        ListView list = ((android.app.ListActivity) screen).getListView();
        shadowOf(list).populateItems();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String rowTitle(Activity screen, int position) {
        return ((TextView) rowView(screen, position).findViewById(R.id.list_row_title)).getText().toString();
    }

    /** The screen's context menu for a row, built as a long press builds it; the item of a group. */
    private static ContextMenuItemClick contextMenuItem(Activity screen, int position, int groupId) {
        ContextMenuBuilder menu = new ContextMenuBuilder(screen);
        ListView list = ((android.app.ListActivity) screen).getListView();
        screen.onCreateContextMenu(menu, list, new AdapterView.AdapterContextMenuInfo(rowView(screen, position), position, position));
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == groupId) {
                return new ContextMenuItemClick(screen, menu.getItem(i));
            }
        }
        throw new AssertionError("no context menu item of group " + groupId + " for row " + position);
    }

    private static MenuItem menuItem(Activity screen, int groupId, int itemId) {
        return new ContextMenuBuilder(screen).add(groupId, itemId, 0, "item");
    }

    private static final class ContextMenuItemClick {
        final Activity screen;
        final MenuItem item;

        ContextMenuItemClick(Activity screen, MenuItem item) {
            this.screen = screen;
            this.item = item;
        }

        void performClick() {
            assertTrue(screen.onContextItemSelected(item));
            idle();
        }
    }

    /** Waits for the track info lookup (a background task) to open the track info dialog. */
    private static AlertDialog awaitTrackInfoDialog() {
        for (int i = 0; i < 100; i++) {
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.title_text) != null) {
                return dialog;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no track info dialog");
    }

    /**
     * Hands the intents the app started to their services, as the system would: AudioService
     * gets its start commands, the playlist managers handle theirs; returns the other intents.
     */
    private List<Intent> deliverStartedServices() {
        List<Intent> others = new ArrayList<Intent>();
        idle();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String className = intent.getComponent().getClassName();
            if (AudioService.class.getName().equals(className)) {
                service.onStartCommand(intent, 0, 1);
            } else if (className.endsWith("_PlaylistManager")) {
                runIntentService(className, intent);
            } else {
                others.add(intent);
            }
            idle();
        }
        return others;
    }

    @SuppressWarnings("unchecked")
    private static void runIntentService(String className, Intent intent) {
        try {
            Robolectric.buildIntentService((Class<? extends IntentService>) Class.forName(className), intent)
                    .create().handleIntent().destroy();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void serve(final String path, final String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18134), 0);
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
