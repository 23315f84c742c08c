package com.mivorio.dev417767.app413408;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;
import com.android.internal.view.menu.ContextMenuBuilder;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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
    private static final int DURATION = 5000;

    private Application app;
    private AudioService audioService;
    private int startId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        audioService = Robolectric.buildService(AudioService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class),
                audioService.onBind(new Intent(app, AudioService.class)));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the services the screen started: AudioService commands, ringtone and playlist requests. */
    @SuppressWarnings("unchecked")
    private void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String service = intent.getComponent().getClassName();
            if (service.equals(AudioService.class.getName())) {
                audioService.onStartCommand(intent, 0, ++startId);
            } else if (service.equals(SetRingtoneService.class.getName()) || service.endsWith("_PlaylistManager")) {
                try {
                    Robolectric.buildIntentService((Class<? extends IntentService>) Class.forName(service), intent)
                            .create().handleIntent();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            idle();
        }
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static boolean visible(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int indicator(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the context menu of the track at position and picks its item of the given group. */
    private static void contextItem(Activity screen, int group, int position) {
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        ContextMenuBuilder menu = new ContextMenuBuilder(screen);
        screen.onCreateContextMenu(menu, list, new AdapterView.AdapterContextMenuInfo(list.getChildAt(position), position, position));
        MenuItem picked = null;
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == group) {
                picked = menu.getItem(i);
            }
        }
        assertNotNull(picked);
        screen.onContextItemSelected(picked);
        idle();
    }

    /** Picks a context-menu action for a row the list does not show. */
    private static void contextItemOfMissingRow(Activity screen, int group, int position) {
        Menu menu = new PopupMenu(screen, screen.findViewById(android.R.id.list)).getMenu();
        screen.onContextItemSelected(menu.add(group, position, 0, "item"));
        idle();
    }

    /** Waits for the track info lookup and returns the title the info dialog shows. */
    private static String trackInfoTitle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            Dialog dialog = ShadowAlertDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.title_text) != null) {
                return ((TextView) dialog.findViewById(R.id.title_text)).getText().toString();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no track info dialog");
    }

    /**
     * Opens the screen from the dashboard and uses it: tracks, play, pause, shuffle and repeat
     * (kept across a restart), and each context-menu item on the first track.
     */
    private <T extends Activity> T useScreen(Class<T> cls, String[] titles) throws InterruptedException {
        T screen = AppTestSupport.openScreen(cls);
        runStartedServices();
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        assertEquals(titles.length, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((AudioItem) list.getAdapter().getItem(i)).getTitle());
        }
        assertEquals(titles[0], ((TextView) list.getChildAt(0).findViewById(R.id.list_row_title)).getText().toString());

        // Tap the first track: AudioService plays it and the controls follow.
        shadowOf(list).performItemClick(0);
        runStartedServices();
        assertTrue(audioService.isPlaying());
        assertEquals(titles[0], audioService.getCurrentItem().getTitle());
        assertTrue(visible(screen, R.id.pause));
        assertFalse(visible(screen, R.id.play));
        assertEquals(titles[0], ((TextView) screen.findViewById(R.id.track_title)).getText().toString());
        SeekBar seekBar = (SeekBar) screen.findViewById(R.id.seekbar);
        assertTrue(seekBar.isEnabled());
        assertEquals(DURATION, seekBar.getMax());
        assertEquals("0:05", ((TextView) screen.findViewById(R.id.time_total)).getText().toString());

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
        T again = Robolectric.buildActivity(cls, screen.getIntent()).setup().get();
        idle();
        assertEquals(R.drawable.ic_indicator_shuffle_on, indicator(again, R.id.indicator_shuffle));
        assertEquals(R.drawable.ic_indicator_repeat_all, indicator(again, R.id.indicator_repeat));
        shadowOf(screen).clickMenuItem(R.id.shuffle_mode_off);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.repeat_mode_off));
        assertEquals(R.drawable.ic_indicator_shuffle_off, indicator(screen, R.id.indicator_shuffle));
        assertEquals(R.drawable.ic_indicator_repeat_off, indicator(screen, R.id.indicator_repeat));

        // Stop, then go to the current track: the list selects its row.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.stop));
        runStartedServices();
        assertTrue(audioService.isStopped());
        list.setSelection(1);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.goto_current_track));
        assertEquals(0, list.getSelectedItemPosition());

        // The about dialog.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.about));
        Dialog about = ShadowAlertDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertNotNull(about.findViewById(R.id.app_version));
        about.dismiss();

        // The context menu of the first track: info, ringtone, notification and alarm sound, share.
        contextItem(screen, 6, 0);
        assertEquals(titles[0], trackInfoTitle());
        ShadowAlertDialog.getLatestDialog().dismiss();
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
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(titles[0]));
        return screen;
    }

    @Test
    public void audio52135PlaysAndOffersItsMenus() throws InterruptedException {
        Audio52135 screen = useScreen(Audio52135.class, new String[] {"Low Chime", "High Chime", "Local Stream"});
        // A live stream can't be a ringtone.
        contextItem(screen, 1, 2);
        assertEquals(app.getString(R.string.unable_to_set_live_stream, app.getString(R.string.ringtone)),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audio52143PlaysAndOffersItsMenus() throws InterruptedException {
        Audio52143 screen = useScreen(Audio52143.class, new String[] {"First Bell", "Second Bell", "Local Stream"});
        // A context-menu action on a row the playlist does not have.
        contextItemOfMissingRow(screen, 4, 3);
        assertEquals(app.getString(R.string.error_could_not_get_selected_item), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** Serves the Audio52144 screen's remote playlist on 127.0.0.1:18144; counts its requests. */
    private static HttpServer servePlaylist(AtomicInteger requests) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 18144), 0);
        server.createContext("/playlist.pls", exchange -> {
            requests.incrementAndGet();
            byte[] body = "[playlist]\nFile1=http://127.0.0.1:18144/remote.wav\nTitle1=Remote Tone\nNumberOfEntries=1\n"
                    .getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        return server;
    }

    @Test
    public void audio52144ExpandsItsRemotePlaylistAndPlays() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = servePlaylist(requests);
        try {
            Audio52144 screen = useScreen(Audio52144.class, new String[] {"Soft Tone", "Bright Tone", "Remote Tone"});
            int fetched = requests.get();
            assertTrue(fetched > 0);
            // Refresh expands the remote playlist again.
            assertTrue(shadowOf(screen).clickMenuItem(R.id.refresh));
            runStartedServices();
            assertEquals(fetched + 1, requests.get());
            assertEquals(3, screen.getListAdapter().getCount());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void audio52144WithoutItsPlaylistServerHasNoPlaylist() {
        Audio52144 screen = AppTestSupport.openScreen(Audio52144.class);
        runStartedServices();
        assertEquals(null, screen.getListAdapter());
        click(screen, R.id.next);
        assertEquals(app.getString(R.string.error_no_playlist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audio52158PlaysAndOffersItsMenus() throws InterruptedException {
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
