package com.mivorio.dev417767.app413408;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

/**
 * Plays the playlist a screen hands over (setPlaylist) through a MediaPlayerWrapper. The screens
 * bind to it and drive it with start intents (the actions below); it tells them what it does with
 * the broadcasts below, which each screen's AudioServiceReceiver handles.
 */
public class AudioService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "AudioService";
    private static final String PREFIX = "com.mivorio.dev417767.app413408.";

    public static final String ACTION_START = PREFIX + "audio.action.START";
    public static final String ACTION_PLAY = PREFIX + "audio.action.PLAY";
    public static final String ACTION_PLAY_IF_PAUSED = PREFIX + "audio.action.PLAY_IF_PAUSED";
    public static final String ACTION_PAUSE = PREFIX + "audio.action.PAUSE";
    public static final String ACTION_STOP = PREFIX + "audio.action.STOP";
    public static final String ACTION_NEXT = PREFIX + "audio.action.NEXT";
    public static final String ACTION_PREVIOUS = PREFIX + "audio.action.PREVIOUS";

    public static final String EXTRA_AUDIO_ITEM = PREFIX + "extra.AUDIO_ITEM";
    public static final String EXTRA_TRACK_INDEX = PREFIX + "extra.TRACK_INDEX";
    public static final String EXTRA_SEEK_POSITION = PREFIX + "extra.SEEK_POSITION";
    public static final String EXTRA_PLAYER_TYPE = PREFIX + "extra.PLAYER_TYPE";
    public static final String EXTRA_STATE = PREFIX + "extra.STATE";
    public static final String EXTRA_NOW_PLAYING_TEXT = PREFIX + "extra.NOW_PLAYING_TEXT";
    public static final String EXTRA_ERROR_MESSAGE = PREFIX + "extra.ERROR_MESSAGE";

    public static final String BROADCAST_STATE_CHANGED = PREFIX + "broadcast.STATE_CHANGED";
    public static final String BROADCAST_TRACK_CHANGED = PREFIX + "broadcast.TRACK_CHANGED";
    public static final String BROADCAST_POSITION_CHANGED = PREFIX + "broadcast.POSITION_CHANGED";
    public static final String BROADCAST_NOW_PLAYING_TEXT_CHANGED = PREFIX + "broadcast.NOW_PLAYING_TEXT_CHANGED";
    public static final String BROADCAST_ERROR = PREFIX + "broadcast.ERROR";

    /** Volume while another app holds audio focus but lets this one duck. */
    private static final float DUCK_VOLUME = 0.1f;

    private MediaPlayerWrapper player;
    private Playlist playlist;
    /**
     * Stays in step with the playlist through setState and syncPlaylist.
     */
    private PlaybackState state = PlaybackState.Stopped;
    private PlayerType playerType = PlayerType.STREAM;
    private AudioFocusState audioFocus = AudioFocusState.NoFocusNoDuck;

    /** The item loaded in the player, and where it was in the playlist then. */
    private AudioItem currentItem;
    /**
     * -1 while nothing is loaded.
     */
    private int currentIndex = -1;
    /** Position to go to as soon as the track being prepared is ready. */
    private int pendingSeekPosition;
    /** Set when a pause comes while the track is still being prepared; it stays paused once ready. */
    private boolean pauseWhenPrepared;
    private String nowPlayingText = "";

    /** Used while no playlist is set; a playlist carries its own. */
    private RepeatMode repeatMode = RepeatMode.OFF;

    /**
     * Set when playback paused for a transient loss of audio focus; playback resumes when focus
     * comes back. A screen clears it when the user picks what to do.
     */
    private boolean autoResume;
    private boolean loggingEnabled;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayerWrapper();
        player.preparedListener = this;
        player.completionListener = this;
        player.errorListener = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without an action are ignored; the service still starts.
        if (intent != null && intent.getAction() != null) {
            handleCommand(intent);
        }
        // Not restarted after the system kills it, so playback does not come back on its own.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        abandonAudioFocus();
        player.release();
        super.onDestroy();
    }

    private void handleCommand(Intent intent) {
        String action = intent.getAction();
        log("command " + action);
        if (intent.hasExtra(EXTRA_PLAYER_TYPE)) {
            int type = intent.getIntExtra(EXTRA_PLAYER_TYPE, 0);
            // An out-of-range type is ignored and the previous one kept.
            if (type >= 0 && type < PlayerType.values().length) {
                playerType = PlayerType.values()[type];
            }
        }
        int seekPosition = intent.getIntExtra(EXTRA_SEEK_POSITION, 0);
        if (ACTION_START.equals(action) || ACTION_PLAY.equals(action)) {
            // Without a track index the command is about the track in the player, or else the
            // playlist's current one.
            int index = intent.getIntExtra(EXTRA_TRACK_INDEX, -1);
            // Worked case: with index 2 already loaded, PLAY resumes it if paused and does nothing
            // if it is playing or preparing.
            boolean sameTrack = index == -1 || index == currentIndex;
            // An explicit play cancels a pause made while preparing.
            pauseWhenPrepared = false;
            if (sameTrack && state == PlaybackState.Paused) {
                resume();
            } else if (!sameTrack || state == PlaybackState.Stopped) {
                if (index == -1 && playlist != null) {
                    // If the playlist has no current index (-1), playback starts at 0.
                    index = Math.max(playlist.getCurrentIndex(), 0);
                }
                playTrack(index, seekPosition);
            }
        } else if (ACTION_PLAY_IF_PAUSED.equals(action)) {
            AudioItem item = intent.getParcelableExtra(EXTRA_AUDIO_ITEM);
            // Resumes only for the paused track; a missing item never matches a loaded one.
            if (state == PlaybackState.Paused && AudioItem.isSameTrack(item, currentItem)) {
                resume();
            }
        } else if (ACTION_PAUSE.equals(action)) {
            // pause() acts only while Playing, so during preparation this flag carries the pause
            // to onPrepared.
            pauseWhenPrepared = state == PlaybackState.Preparing;
            pause();
        } else if (ACTION_STOP.equals(action)) {
            stop();
        } else if (ACTION_NEXT.equals(action)) {
            if (playlist != null) {
                // Moving starts from the track in the player, even if a screen moved the
                // playlist's index.
                playlist.setCurrentIndex(currentIndex);
                if (playlist.moveToNext(TrackAdvanceReason.MANUAL)) {
                    playTrack(playlist.getCurrentIndex(), 0);
                }
            }
        } else if (ACTION_PREVIOUS.equals(action)) {
            if (playlist != null) {
                playlist.setCurrentIndex(currentIndex);
                if (playlist.moveToPrevious()) {
                    playTrack(playlist.getCurrentIndex(), 0);
                }
            }
        }
    }

    /**
     * Loads the track at index into the player and starts preparing it; it starts playing, at
     * seekPosition, once prepared. Assets are read from the playlist's asset folder, other tracks
     * from their path or URL.
     */
    private void playTrack(int index, int seekPosition) {
        // An invalid index, -1 included, stops playback.
        if (playlist == null || !playlist.isValidIndex(index)) {
            stop();
            return;
        }
        playlist.setCurrentIndex(index);
        AudioItem item = playlist.getItem(index);
        // Reset first, since a player holding a source cannot take a new one.
        player.reset();
        currentItem = item;
        currentIndex = index;
        pendingSeekPosition = seekPosition;
        pauseWhenPrepared = false;
        setNowPlayingText(item.getTitle());
        // Announced before the source is opened, so a track that fails still gets TRACK_CHANGED
        // before the ERROR.
        sendBroadcast(newBroadcast(BROADCAST_TRACK_CHANGED).putExtra(EXTRA_TRACK_INDEX, index));
        try {
            if (item.isAsset()) {
                String path = item.getUri();
                String folder = playlist.getAssetFolder();
                if (folder != null && !"".equals(folder)) {
                    // Folder "music" and uri "a.mp3" give "music/a.mp3".
                    path = folder + "/" + path;
                }
                // Assets stored compressed cannot be opened as file descriptors; the IOException
                // ends in failTrack.
                AssetFileDescriptor afd = getAssets().openFd(path);
                try {
                    player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                } finally {
                    afd.close();
                }
            } else {
                player.setDataSource(item.getUri());
            }
            // Set before prepareAsync, so a pause or seek arriving before onPrepared is held for
            // it.
            setState(PlaybackState.Preparing);
            player.prepareAsync();
        } catch (IOException e) {
            failTrack(e.toString());
        } catch (RuntimeException e) {
            failTrack(e.toString());
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The seek is applied before playback starts, so the track never starts at 0 first.
        if (pendingSeekPosition > 0) {
            player.seekTo(pendingSeekPosition);
            pendingSeekPosition = 0;
        }
        if (pauseWhenPrepared) {
            pauseWhenPrepared = false;
            setState(PlaybackState.Paused);
        } else if (requestAudioFocus()) {
            start();
        } else {
            setState(PlaybackState.Paused);
        }
    }

    /** At the end of a track the playlist's play order and repeat mode decide what comes next. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // If the loaded index is no longer in the playlist, playback stops instead of advancing.
        if (playlist != null && playlist.isValidIndex(currentIndex)) {
            playlist.setCurrentIndex(currentIndex);
            if (playlist.moveToNext(TrackAdvanceReason.COMPLETED)) {
                playTrack(playlist.getCurrentIndex(), 0);
                return;
            }
        }
        stop();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        failTrack("MediaPlayer error " + what + "/" + extra);
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    /** The current track can't be played: playback stops and the screens are told why. */
    private void failTrack(String reason) {
        log("cannot play " + (currentItem != null ? currentItem.getUri() : "") + ": " + reason);
        // Taken before stop clears currentItem.
        String title = (currentItem != null) ? currentItem.getTitle() : "";
        stop();
        sendBroadcast(newBroadcast(BROADCAST_ERROR)
                .putExtra(EXTRA_ERROR_MESSAGE, getString(R.string.audio_service_error_playing, title)));
    }

    private void start() {
        // Callers must make sure a track is prepared.
        player.start();
        setState(PlaybackState.Playing);
    }

    private void resume() {
        if (requestAudioFocus()) {
            start();
        }
    }

    private void pause() {
        // A no-op in every state other than Playing.
        if (state == PlaybackState.Playing) {
            player.pause();
            setState(PlaybackState.Paused);
        }
    }

    private void stop() {
        player.reset();
        currentItem = null;
        currentIndex = -1;
        // Cleared so a later focus gain cannot restart stopped playback.
        autoResume = false;
        abandonAudioFocus();
        setState(PlaybackState.Stopped);
        setNowPlayingText("");
        // Bound screens keep the service; it ends when the last one unbinds.
        stopSelf();
    }

    private void setState(PlaybackState newState) {
        // Broadcasts only on a change, so repeated calls with the same state are silent.
        if (newState != state) {
            state = newState;
            if (playlist != null) {
                playlist.setPlaybackState(newState);
            }
            sendBroadcast(newBroadcast(BROADCAST_STATE_CHANGED)
                    .putExtra(EXTRA_STATE, newState.name())
                    .putExtra(EXTRA_PLAYER_TYPE, playerType.ordinal()));
        }
    }

    private void setNowPlayingText(String text) {
        // text must not be null; titles never are, since AudioItem turns null into "".
        if (!text.equals(nowPlayingText)) {
            nowPlayingText = text;
            sendBroadcast(newBroadcast(BROADCAST_NOW_PLAYING_TEXT_CHANGED).putExtra(EXTRA_NOW_PLAYING_TEXT, text));
        }
    }

    /** Broadcasts stay inside the app. */
    private Intent newBroadcast(String action) {
        // setPackage limits delivery to this app's receivers.
        return new Intent(action).addCategory(Intent.CATEGORY_DEFAULT).setPackage(getPackageName());
    }

    private boolean requestAudioFocus() {
        // Requests focus only when not holding it; after a duck it asks again.
        if (audioFocus != AudioFocusState.Focused) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                    != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return false;
            }
            audioFocus = AudioFocusState.Focused;
        }
        return true;
    }

    /** Also after a transient loss, when the request is still registered. */
    private void abandonAudioFocus() {
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this);
        audioFocus = AudioFocusState.NoFocusNoDuck;
    }

    /**
     * A transient loss pauses playback until focus comes back (ducking only lowers the volume); a
     * permanent loss pauses it for good.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            audioFocus = AudioFocusState.Focused;
            // Volume goes back to full after any duck.
            if (player.canPerform(PlayerAction.SET_VOLUME)) {
                player.setVolume(1.0f, 1.0f);
            }
            // Restarts only a pause caused by a transient loss, and only once.
            if (autoResume && state == PlaybackState.Paused) {
                autoResume = false;
                start();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            audioFocus = AudioFocusState.NoFocusCanDuck;
            if (state == PlaybackState.Playing) {
                // Ducking lowers the volume and keeps playing; autoResume is left alone.
                player.setVolume(DUCK_VOLUME, DUCK_VOLUME);
            }
        } else {
            audioFocus = AudioFocusState.NoFocusNoDuck;
            // On a permanent loss, or a transient one while not playing, autoResume is false, so
            // focus coming back does not start playback.
            autoResume = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && state == PlaybackState.Playing;
            pause();
        }
    }

    private void log(String message) {
        if (loggingEnabled) {
            Log.d(TAG, message);
        }
    }

    public String getPlayAction() {
        return ACTION_PLAY;
    }

    public String getPauseAction() {
        return ACTION_PAUSE;
    }

    public String getStopAction() {
        return ACTION_STOP;
    }

    public String getNextAction() {
        return ACTION_NEXT;
    }

    public String getPreviousAction() {
        return ACTION_PREVIOUS;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    /**
     * Hands the service a screen's playlist; call syncPlaylist after it. The player keeps the
     * track it holds until syncPlaylist or a command changes it.
     */
    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    /**
     * Brings the service in line with the playlist it was given: the playlist takes the playback
     * state, and the track in the player is looked up in it; when the playlist does not hold that
     * track (another playlist was set), playback stops.
     */
    public void syncPlaylist() {
        if (playlist == null) {
            return;
        }
        // If the track moved within the new playlist (for example to index 3), only the index
        // follows it.
        if (currentItem != null && !AudioItem.isSameTrack(playlist.getItem(currentIndex), currentItem)) {
            int index = playlist.indexOf(currentItem);
            if (index == -1) {
                stop();
            } else {
                currentIndex = index;
            }
        }
        // Pushed even when unchanged, so a newly set playlist learns the state.
        playlist.setPlaybackState(state);
    }

    /** The item in the player, or null when stopped. */
    public AudioItem getCurrentItem() {
        return currentItem;
    }

    public PlaybackState getPlaybackState() {
        return state;
    }

    public boolean isPlaying() {
        return state == PlaybackState.Playing;
    }

    public boolean isPaused() {
        return state == PlaybackState.Paused;
    }

    public boolean isStopped() {
        return state == PlaybackState.Stopped;
    }

    /** True when a track is prepared in the player, so its duration and position are known. */
    public boolean hasTrackLoaded() {
        return state == PlaybackState.Playing || state == PlaybackState.Paused;
    }

    /** True when the track in the player comes from the network rather than a local copy. */
    public boolean isStreaming() {
        return hasTrackLoaded() && player.isStreamUrl();
    }

    /** Position in milliseconds, or -1 when no track is loaded. */
    public int getCurrentPosition() {
        return hasTrackLoaded() ? player.getCurrentPosition() : -1;
    }

    /** Duration in milliseconds, or 0 when no track is loaded or it has none (a live stream). */
    public int getDuration() {
        return hasTrackLoaded() ? Math.max(player.getDuration(), 0) : 0;
    }

    public void seekTo(int position) {
        // A seek during preparation is deferred and a seek while stopped is dropped;
        // POSITION_CHANGED is sent only for a seek that is applied.
        if (hasTrackLoaded()) {
            player.seekTo(position);
            sendBroadcast(newBroadcast(BROADCAST_POSITION_CHANGED).putExtra(EXTRA_SEEK_POSITION, position));
        } else if (state == PlaybackState.Preparing) {
            pendingSeekPosition = position;
        }
    }

    public String getNowPlayingText() {
        return nowPlayingText;
    }

    public RepeatMode getRepeatMode() {
        return (playlist != null) ? playlist.getRepeatMode() : repeatMode;
    }

    public void setRepeatMode(RepeatMode repeatMode) {
        // Kept for when no playlist is set; a playlist set later keeps its own mode.
        this.repeatMode = repeatMode;
        if (playlist != null) {
            playlist.setRepeatMode(repeatMode);
        }
    }

    public PlayOrder getPlayOrder() {
        return (playlist != null) ? playlist.getPlayOrder() : PlayOrder.SEQUENTIAL;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    /** The screens pass their debug flag: when set, the service logs what it does. */
    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }
}
