package com.mivorio.dev417767.app413408;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;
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

    /** Runs the services the screen started: AudioService commands and ringtone requests. */
    private void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String service = intent.getComponent().getClassName();
            if (service.equals(AudioService.class.getName())) {
                audioService.onStartCommand(intent, 0, ++startId);
            } else if (service.equals(SetRingtoneService.class.getName())) {
                Robolectric.buildIntentService(SetRingtoneService.class, intent).create().handleIntent();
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

    /** Picks the context-menu item of the given group for the track at position. */
    private static void contextItem(Activity screen, int group, int position) {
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
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        assertEquals(titles.length, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((AudioItem) list.getAdapter().getItem(i)).getTitle());
        }
        assertEquals(titles[0], ((TextView) list.getChildAt(0).findViewById(R.id.list_row_title)).getText().toString());

        // Tap the first track: AudioService plays it and the controls follow.
        audioService.setLoggingEnabled(true); org.robolectric.shadows.ShadowLog.stream = System.out;
        shadowOf(list).performItemClick(0);
        runStartedServices();
        for (Intent b : shadowOf(app).getBroadcastIntents()) System.out.println("DBG " + b.getAction() + " " + b.getStringExtra(AudioService.EXTRA_ERROR_MESSAGE)+ " " + b.getStringExtra(AudioService.EXTRA_STATE));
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
        assertTrue(shadowOf(screen).clickMenuItem(R.id.shuffle_mode_on));
        assertTrue(shadowOf(screen).clickMenuItem(R.id.repeat_mode_all));
        assertEquals(R.drawable.ic_indicator_shuffle_on, indicator(screen, R.id.indicator_shuffle));
        assertEquals(R.drawable.ic_indicator_repeat_all, indicator(screen, R.id.indicator_repeat));
        assertEquals(PlayOrder.SHUFFLE, audioService.getPlayOrder());
        assertEquals(RepeatMode.ALL_TRACKS, audioService.getRepeatMode());
        T again = Robolectric.buildActivity(cls, screen.getIntent()).setup().get();
        idle();
        assertEquals(R.drawable.ic_indicator_shuffle_on, indicator(again, R.id.indicator_shuffle));
        assertEquals(R.drawable.ic_indicator_repeat_all, indicator(again, R.id.indicator_repeat));
        assertTrue(shadowOf(screen).clickMenuItem(R.id.shuffle_mode_off));
        assertTrue(shadowOf(screen).clickMenuItem(R.id.repeat_mode_off));
        assertEquals(R.drawable.ic_indicator_shuffle_off, indicator(screen, R.id.indicator_shuffle));
        assertEquals(R.drawable.ic_indicator_repeat_off, indicator(screen, R.id.indicator_repeat));

        // Stop, then go to the current track: the screen says no track is playing.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.stop));
        runStartedServices();
        assertTrue(audioService.isStopped());
        assertTrue(shadowOf(screen).clickMenuItem(R.id.goto_current_track));
        assertEquals(app.getString(R.string.no_current_track), ShadowToast.getTextOfLatestToast());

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
}
