package com.mivorio.dev417767.app413408;

import static com.mivorio.dev417767.app413408.AppTestSupport.idle;
import static com.mivorio.dev417767.app413408.AppTestSupport.lastBroadcast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** AudioService under Robolectric's MediaPlayer, and SetRingtoneService. */
@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {

    /**
     * Every test track lasts 10000 ms; playToEnd runs the clock 100 ms past that.
     */
    private static final int DURATION = 10000;

    private Application app;
    private AudioService service;
    private Playlist playlist;
    private int startId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        List<AudioItem> tracks = new ArrayList<AudioItem>();
        for (int i = 0; i < 3; i++) {
            String path = "/music/track" + i + ".mp3";
            // Each path gets a length of DURATION and a preparation delay of 0 ms in the shadow
            // player.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
            tracks.add(new AudioItem(path, "Track " + i, "", AudioFileType.FILE));
        }
        playlist = new Playlist("AudioTest/playlist");
        playlist.setTracks(tracks);
        service = Robolectric.buildService(AudioService.class).create().get();
        service.setPlaylist(playlist);
        // setPlaylist alone does not apply the playlist; syncPlaylist does.
        service.syncPlaylist();
    }

    private void command(String action, int trackIndex) {
        Intent intent = new Intent(action);
        // A trackIndex of -1 sends no track index extra at all.
        if (trackIndex != -1) {
            intent.putExtra(AudioService.EXTRA_TRACK_INDEX, trackIndex);
        }
        // Start ids rise as the system's do.
        service.onStartCommand(intent, 0, ++startId);
        idle();
    }

    /** Lets the track in the player play to its end. */
    private void playToEnd() {
        // Moving the looper clock past the duration lets the shadow player complete the track.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION + 100));
    }

    @Test
    public void startPlaysFirstTrackAndBroadcasts() {
        // Received the way the screens' AudioServiceReceivers register.
        final List<Intent> received = new ArrayList<Intent>();
        IntentFilter filter = new IntentFilter(AudioService.BROADCAST_STATE_CHANGED);
        filter.addAction(AudioService.BROADCAST_TRACK_CHANGED);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter);

        command(AudioService.ACTION_START, -1);

        assertTrue(service.isPlaying());
        assertEquals("/music/track0.mp3", service.getCurrentItem().getUri());
        assertEquals(DURATION, service.getDuration());
        assertEquals("Track 0", service.getNowPlayingText());
        // The track change is broadcast first and the state change last.
        assertEquals(AudioService.BROADCAST_TRACK_CHANGED, received.get(0).getAction());
        assertEquals(0, received.get(0).getIntExtra(AudioService.EXTRA_TRACK_INDEX, -1));
        Intent last = received.get(received.size() - 1);
        assertEquals(AudioService.BROADCAST_STATE_CHANGED, last.getAction());
        assertEquals("Playing", last.getStringExtra(AudioService.EXTRA_STATE));
    }

    @Test
    public void controlsDoWhatTheySay() {
        command(AudioService.ACTION_PLAY, 1);
        assertEquals("/music/track1.mp3", service.getCurrentItem().getUri());

        // Pause, play, next, previous and stop come from the service's getters, not from
        // constants.
        command(service.getPauseAction(), -1);
        assertTrue(service.isPaused());
        assertEquals("Paused", lastBroadcast(AudioService.BROADCAST_STATE_CHANGED).getStringExtra(AudioService.EXTRA_STATE));
        command(service.getPlayAction(), 1);
        assertTrue(service.isPlaying());
        assertEquals("/music/track1.mp3", service.getCurrentItem().getUri());

        service.seekTo(4000);
        idle();
        assertEquals(4000, service.getCurrentPosition());
        assertEquals(4000, lastBroadcast(AudioService.BROADCAST_POSITION_CHANGED).getIntExtra(AudioService.EXTRA_SEEK_POSITION, -1));

        command(service.getNextAction(), -1);
        assertEquals("/music/track2.mp3", service.getCurrentItem().getUri());
        command(service.getPreviousAction(), -1);
        command(service.getPreviousAction(), -1);
        assertEquals("/music/track0.mp3", service.getCurrentItem().getUri());
        assertTrue(service.isPlaying());

        command(service.getStopAction(), -1);
        assertTrue(service.isStopped());
        assertNull(service.getCurrentItem());
        // A stopped service reports position -1 and no current item.
        assertEquals(-1, service.getCurrentPosition());
    }

    /** A pause that comes while the track is being prepared holds once it is ready; play starts it. */
    @Test
    public void pauseWhilePreparingHoldsUntilPlay() {
        // No idle here, so the track is still Preparing when the pause arrives.
        service.onStartCommand(new Intent(AudioService.ACTION_PLAY).putExtra(AudioService.EXTRA_TRACK_INDEX, 1), 0, ++startId);
        assertEquals(PlaybackState.Preparing, service.getPlaybackState());
        command(service.getPauseAction(), -1);
        assertTrue(service.isPaused());
        command(service.getPlayAction(), 1);
        assertTrue(service.isPlaying());
        assertEquals("/music/track1.mp3", service.getCurrentItem().getUri());
    }

    @Test
    public void endOfTrackFollowsRepeatModeAndPlayOrder() {
        service.setRepeatMode(RepeatMode.OFF);
        command(AudioService.ACTION_PLAY, 1);
        playToEnd();
        assertEquals("/music/track2.mp3", service.getCurrentItem().getUri());
        // Track 2 is the last one, so with repeat OFF playback stops after it.
        playToEnd();
        assertTrue(service.isStopped());

        service.setRepeatMode(RepeatMode.ONE_TRACK);
        command(AudioService.ACTION_PLAY, 1);
        playToEnd();
        assertTrue(service.isPlaying());
        assertEquals("/music/track1.mp3", service.getCurrentItem().getUri());

        service.setRepeatMode(RepeatMode.ALL_TRACKS);
        command(AudioService.ACTION_PLAY, 2);
        playToEnd();
        assertEquals("/music/track0.mp3", service.getCurrentItem().getUri());

        // Shuffled, without repeat: every track plays once, then playback stops.
        command(service.getStopAction(), -1);
        service.setRepeatMode(RepeatMode.OFF);
        playlist.setPlayOrder(PlayOrder.SHUFFLE);
        // The service takes its play order from the playlist, which is shuffled after the order is
        // set.
        playlist.shuffle();
        assertEquals(PlayOrder.SHUFFLE, service.getPlayOrder());
        command(AudioService.ACTION_PLAY, -1);
        Set<String> played = new HashSet<String>();
        for (int i = 0; i < 3; i++) {
            assertTrue(service.isPlaying());
            played.add(service.getCurrentItem().getUri());
            playToEnd();
        }
        // Three distinct uris over three ends means no track played twice.
        assertEquals(3, played.size());
        assertTrue(service.isStopped());
    }

    @Test
    public void transientFocusLossPausesAndResumesUnlessTheUserChose() {
        command(AudioService.ACTION_PLAY, 0);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertTrue(service.isPaused());
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service.isPlaying());

        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        // Turning auto-resume off while paused means that regaining focus leaves playback paused.
        service.setAutoResume(false);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service.isPaused());
    }

    @Test
    public void syncPlaylistFollowsTheTrackInThePlayer() {
        command(AudioService.ACTION_PLAY, 2);
        // Same id with the first track removed: track2 keeps playing, now at index 1.
        Playlist reordered = new Playlist("AudioTest/playlist");
        List<AudioItem> tracks = playlist.getTracks();
        tracks.remove(0);
        reordered.setTracks(tracks);
        service.setPlaylist(reordered);
        service.syncPlaylist();
        assertTrue(service.isPlaying());
        command(service.getNextAction(), -1);
        assertEquals("/music/track1.mp3", service.getCurrentItem().getUri());

        // A playlist of another id that holds only track2, while track1 is playing, stops
        // playback.
        Playlist other = new Playlist("AudioOther/playlist");
        other.setTracks(tracks.subList(1, 2));
        service.setPlaylist(other);
        service.syncPlaylist();
        assertTrue(service.isStopped());
    }

    @Test
    public void unplayableTrackBroadcastsError() {
        // The registered exception makes preparing track 1 fail.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/music/track1.mp3"), new IOException("corrupt"));
        command(AudioService.ACTION_PLAY, 1);

        assertTrue(service.isStopped());
        Intent error = lastBroadcast(AudioService.BROADCAST_ERROR);
        assertNotNull(error);
        assertEquals(app.getString(R.string.audio_service_error_playing, "Track 1"),
                error.getStringExtra(AudioService.EXTRA_ERROR_MESSAGE));
    }

    private Intent ringtoneIntent(AudioItem item) {
        return new Intent(app, SetRingtoneService.class)
                .putExtra(SetRingtoneService.EXTRA_AUDIO_ITEM, item)
                .putExtra(SetRingtoneService.EXTRA_AUDIO_FOLDER, "")
                .putExtra(SetRingtoneService.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
    }

    @Test
    public void setRingtoneServiceSetsDefaultRingtone() throws IOException {
        // The copy needs mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File source = new File(app.getCacheDir(), "bell.mp3");
        FileOutputStream out = new FileOutputStream(source);
        out.write(new byte[] {1, 2, 3, 4});
        out.close();
        AudioItem item = new AudioItem(source.getAbsolutePath(), "Bell", "", AudioFileType.FILE);

        Robolectric.buildIntentService(SetRingtoneService.class, ringtoneIntent(item)).create().handleIntent();

        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        assertNotNull(ringtone);
        assertNotNull(lastBroadcast(SetRingtoneService.BROADCAST_RINGTONE_SET));
        Cursor cursor = app.getContentResolver().query(ringtone, new String[] {MediaStore.MediaColumns.DATA}, null, null, null);
        assertTrue(cursor.moveToFirst());
        // Four bytes: the ringtone file is a full copy of the source.
        assertEquals(4, new File(cursor.getString(0)).length());
        cursor.close();
    }

    @Test
    public void setRingtoneServiceRefusesLiveStreamAndMissingStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AudioItem stream = new AudioItem("http://127.0.0.1:8000/live", "Radio", "", AudioFileType.LIVE_STREAM);
        Robolectric.buildIntentService(SetRingtoneService.class, ringtoneIntent(stream)).create().handleIntent();
        assertEquals(app.getString(R.string.unable_to_set_live_stream, app.getString(R.string.ringtone)),
                lastBroadcast(SetRingtoneService.BROADCAST_ERROR).getStringExtra(SetRingtoneService.EXTRA_ERROR_MESSAGE));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        AudioItem file = new AudioItem("/music/track0.mp3", "Track 0", "", AudioFileType.FILE);
        Robolectric.buildIntentService(SetRingtoneService.class, ringtoneIntent(file)).create().handleIntent();
        assertEquals(app.getString(R.string.unable_to_set_no_external_storage, app.getString(R.string.ringtone)),
                lastBroadcast(SetRingtoneService.BROADCAST_ERROR).getStringExtra(SetRingtoneService.EXTRA_ERROR_MESSAGE));
        // Neither refused request set a default ringtone.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }
}
