/*
 * Wraps an Android MediaPlayer and keeps its own PlayerState, so each operation can ask
 * PlayerAction whether it is allowed before touching the player. Most operations first record
 * themselves through beginAction. They then either call the player and move the state, or throw
 * IllegalStateException; the query methods return 0 or false instead of throwing.
 * PreparedForwarder, CompletionForwarder and ErrorForwarder are attached to every player this
 * class creates, and they move the state on framework callbacks before handing those callbacks to
 * the caller's listeners. For http, https and rtsp paths, the current position is estimated from
 * wall-clock time while the player still reports 0. The usual order is setDataSource,
 * prepareAsync, start, then pause or seekTo, and finally release or recreatePlayer.
 */
package com.mivorio.dev417767.app413408;

import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

public final class MediaPlayerWrapper {

    private PlayerCallback callback;

    /**
     * Both fields are volatile so that values written by the forwarder callbacks or by other
     * threads are visible without locking.
     */
    volatile PlayerState state;
    volatile PlayerAction pendingAction;
    /**
     * PATH_OR_URL keeps the path in dataSource, and every other type leaves dataSource empty.
     */
    DataSourceType dataSourceType;
    String dataSource;

    MediaPlayer mediaPlayer;

    PlayerHolder holder;

    MediaPlayer.OnPreparedListener preparedListener;
    MediaPlayer.OnCompletionListener completionListener;
    MediaPlayer.OnErrorListener errorListener;
    MediaPlayer.OnInfoListener infoListener;
    private MediaPlayer.OnVideoSizeChangedListener videoSizeListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    MediaPlayer.OnSeekCompleteListener seekCompleteListener;

    private StateCallback stateCallback;

    /**
     * positionTracking is turned on only for stream URLs. playStartMillis is the wall-clock time
     * at which play last resumed, or 0 while that clock is stopped, and positionOffsetMillis holds
     * the milliseconds already played before then.
     */
    boolean positionTracking;
    long playStartMillis;
    long positionOffsetMillis;


    /**
     * These are created in field initialisers, which run before the constructor body, so they
     * already exist when the constructor registers them. The same three instances are reused for
     * every new player.
     */
    private MediaPlayer.OnPreparedListener internalPreparedListener = new PreparedForwarder(this);
    private MediaPlayer.OnCompletionListener internalCompletionListener = new CompletionForwarder(this);
    private MediaPlayer.OnErrorListener internalErrorListener = new ErrorForwarder(this);

    MediaPlayerWrapper() {
        state = PlayerState.IDLE;
        pendingAction = PlayerAction.NONE;
        dataSourceType = DataSourceType.NONE;
        dataSource = "";

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(internalPreparedListener);
        mediaPlayer.setOnCompletionListener(internalCompletionListener);
        mediaPlayer.setOnErrorListener(internalErrorListener);
    }

    /**
     * Releases the current MediaPlayer and replaces it with a fresh one.
     * <p>
     * NOTE: it is not thread-safe.
     */
    public final void recreatePlayer() {

        // While preparing, the old player is handed to a PlayerReleaser on a new thread, so this
        // call does not wait for its release. Otherwise it is released right here, and the null
        // check covers a wrapper that has already been released.
        if (this.isPreparing()) {
            Thread backgroundRelease = new Thread(new PlayerReleaser(this.mediaPlayer));
            backgroundRelease.start();
        } else {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
            }
        }

        // All knowledge of the old source is cleared, so the fresh player starts in IDLE with NONE
        // as its source type.
        this.mediaPlayer = new MediaPlayer();
        this.state = PlayerState.IDLE;
        this.pendingAction = PlayerAction.NONE;
        this.dataSourceType = DataSourceType.NONE;
        this.dataSource = "";
        this.playStartMillis = 0;
        this.positionOffsetMillis = 0;

        // The internal forwarders are always attached so the state keeps following the new player.
        // The optional listeners are copied over only when they have been set.
        this.mediaPlayer.setOnPreparedListener(this.internalPreparedListener);
        this.mediaPlayer.setOnCompletionListener(this.internalCompletionListener);
        this.mediaPlayer.setOnErrorListener(this.internalErrorListener);
        if (this.bufferingUpdateListener != null) {
            this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingUpdateListener);
        }
        if (this.infoListener != null) {
            this.mediaPlayer.setOnInfoListener(this.infoListener);
        }
        if (this.seekCompleteListener != null) {
            this.mediaPlayer.setOnSeekCompleteListener(this.seekCompleteListener);
        }
        if (this.videoSizeListener != null) {
            this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
        }
    }

    private boolean isPreparing() {
        return this.state == PlayerState.PREPARING;
    }

    public final void setVolume(float leftVolume, float rightVolume) {
        // The action is recorded before the check, so pendingAction changes even when the call
        // then throws.
        beginAction(PlayerAction.SET_VOLUME);
        if (canPerform(PlayerAction.SET_VOLUME)) {
            this.mediaPlayer.setVolume(leftVolume, rightVolume);
        } else {
            throw new IllegalStateException();
        }
    }

    public final void seekTo(int msec) {
        beginAction(PlayerAction.SEEK_TO);
        if (canPerform(PlayerAction.SEEK_TO)) {
            this.mediaPlayer.seekTo(msec);
            // Seeking restarts the estimate at msec. For example, seekTo(30000) while STARTED sets
            // the offset to 30000 and starts the clock now; in any other state the clock stays at
            // 0, so the estimate holds at 30000 until start.
            if (this.positionTracking) {
                this.positionOffsetMillis = msec;
                if (this.state == PlayerState.STARTED) {
                    this.playStartMillis = System.currentTimeMillis();
                } else {
                    this.playStartMillis = 0;
                }
            }
        } else {
            throw new IllegalStateException();
        }
    }

    final void beginAction(PlayerAction playerAction) {
        // Only trackable actions replace pendingAction; other actions leave the previous value in
        // place.
        if (playerAction.isTrackable()) {
            this.pendingAction = playerAction;
        }
    }

    final void setState(PlayerState playerState) {
        if (playerState != this.state) {
            this.state = playerState;
        }
    }

    public final void setDataSource(String path) throws IOException {
        beginAction(PlayerAction.SET_DATA_SOURCE);
        // Only an IDLE wrapper accepts a source, so once a source is set, reset or recreatePlayer
        // has to come first.
        if (this.state != PlayerState.IDLE) {
            throw new IllegalStateException();
        }

        try {
            this.mediaPlayer.setDataSource(path);
            this.dataSourceType = DataSourceType.PATH_OR_URL;
            this.dataSource = path;
            // The state must be INITIALIZED before isStreamUrl runs, because that check requires
            // isActive. For example, an https path turns tracking on, while a local file path
            // leaves it off.
            setState(PlayerState.INITIALIZED);
            this.positionTracking = this.isStreamUrl();
        } catch (IllegalArgumentException e) {
            setState(PlayerState.ERROR);
            throw e;
        } catch (IllegalStateException e) {
            setState(PlayerState.ERROR);
            throw e;
        } catch (IOException e) {
            setState(PlayerState.ERROR);
            throw e;
        }
    }

    /**
     * Sets a part of an open file (an asset) as the source; such a source is never a stream.
     */
    public final void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        beginAction(PlayerAction.SET_DATA_SOURCE);
        if (this.state != PlayerState.IDLE) {
            throw new IllegalStateException();
        }

        try {
            this.mediaPlayer.setDataSource(fd, offset, length);
            this.dataSourceType = DataSourceType.FILE_DESCRIPTOR;
            this.dataSource = "";
            setState(PlayerState.INITIALIZED);
            this.positionTracking = false;
        } catch (IllegalArgumentException e) {
            setState(PlayerState.ERROR);
            throw e;
        } catch (IllegalStateException e) {
            setState(PlayerState.ERROR);
            throw e;
        } catch (IOException e) {
            setState(PlayerState.ERROR);
            throw e;
        }
    }

    /**
     * The state becomes PREPARING before the player is asked, so a prepared callback that comes
     * at once is not overwritten.
     */
    public final void prepareAsync() {
        beginAction(PlayerAction.PREPARE_ASYNC);
        if (canPerform(PlayerAction.PREPARE_ASYNC)) {
            setState(PlayerState.PREPARING);
            this.mediaPlayer.prepareAsync();
        } else {
            throw new IllegalStateException();
        }
    }

    public final void start() {
        beginAction(PlayerAction.START);
        if (canPerform(PlayerAction.START)) {
            this.mediaPlayer.start();
            // The wall-clock estimate runs from here until the next pause or seek.
            if (this.positionTracking) {
                this.playStartMillis = System.currentTimeMillis();
            }
            setState(PlayerState.STARTED);
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * Returns 0 in states that do not allow a duration query.
     */
    public final int getDuration() {
        beginAction(PlayerAction.GET_DURATION);
        if (this.canPerform(PlayerAction.GET_DURATION)) {
            return this.mediaPlayer.getDuration();
        }
        return 0;
    }

    public final void setLooping(boolean looping) {
        beginAction(PlayerAction.SET_LOOPING);
        if (canPerform(PlayerAction.SET_LOOPING)) {
            this.mediaPlayer.setLooping(looping);
        } else {
            throw new IllegalStateException();
        }
    }

    public final boolean isActive() {
        // STARTED counts only through isPlaying, which asks the player itself. That call also goes
        // through beginAction, so this check can record IS_PLAYING as the pending action.
        return isPlaying() || isPaused()
                || this.state == PlayerState.INITIALIZED
                || this.state == PlayerState.PREPARING || this.state == PlayerState.PREPARED
                || this.state == PlayerState.PLAYBACK_COMPLETED;
    }

    public final boolean canPerform(PlayerAction action) {
        return action.isAllowedIn(this.state);
    }

    public final boolean isStreamUrl() {
        // The scheme prefix is compared without regard to case, and each length guard keeps
        // substring in range. For example, "HTTPS:" followed by a host matches the second test.
        return this.isActive() && this.dataSourceType == DataSourceType.PATH_OR_URL && this.dataSource != null
                && ((this.dataSource.length() > 4 && "http:".equalsIgnoreCase(this.dataSource.substring(0, 5)))
                || (this.dataSource.length() > 5 && "https:".equalsIgnoreCase(this.dataSource.substring(0, 6)))
                || (this.dataSource.length() > 4 && "rtsp:".equalsIgnoreCase(this.dataSource.substring(0, 5))));
    }

    public final boolean isPlaying() {
        beginAction(PlayerAction.IS_PLAYING);
        // The player is asked only when IS_PLAYING is allowed in the current state; otherwise the
        // result is false without touching it.
        if (this.canPerform(PlayerAction.IS_PLAYING)) {
            return this.mediaPlayer.isPlaying();
        }
        return false;
    }

    public final boolean isPaused() {
        return this.state == PlayerState.PAUSED;
    }

    public final void pause() {
        beginAction(PlayerAction.PAUSE);
        if (canPerform(PlayerAction.PAUSE)) {
            this.mediaPlayer.pause();
            // Elapsed play time is folded into the offset. For example, starting at clock 10000
            // and pausing at 13500 adds 3500; with the clock already stopped at 0, nothing is
            // added.
            if (this.positionTracking && this.playStartMillis > 0) {
                this.positionOffsetMillis += System.currentTimeMillis() - playStartMillis;
                this.playStartMillis = 0;
            }
            setState(PlayerState.PAUSED);
        } else {
            throw new IllegalStateException();
        }
    }

    public final void reset() {
        beginAction(PlayerAction.RESET);
        // reset is not gated by canPerform, so the wrapper always ends in IDLE, even coming from
        // ERROR.
        this.mediaPlayer.reset();
        if (this.positionTracking) {
            this.playStartMillis = 0;
            this.positionOffsetMillis = 0;
        }
        setState(PlayerState.IDLE);
    }

    public final synchronized void release() {
        // This is read before RELEASING is set, because that state change would hide a preparing
        // player.
        boolean playerPreparing = this.isPreparing();
        beginAction(PlayerAction.RELEASE);
        setState(PlayerState.RELEASING);
        if (playerPreparing) {
            Thread backgroundRelease = new Thread(new PlayerReleaser(this.mediaPlayer));
            backgroundRelease.start();
        } else {
            mediaPlayer.release();
        }
        // mediaPlayer is null afterwards; recreatePlayer accepts that and builds a new player.
        setState(PlayerState.RELEASED);
        this.mediaPlayer = null;
    }

    public final int getCurrentPosition() {
        int result = 0;
        beginAction(PlayerAction.GET_CURRENT_POSITION);
        if (this.canPerform(PlayerAction.GET_CURRENT_POSITION)) {
            // Example: an offset of 3500, play resumed at clock 20000, and a call at 21000 while
            // the player still says 0 gives 4500.
            if (this.positionTracking) {
                result = this.mediaPlayer.getCurrentPosition();
                // While the player reports 0, estimate the position from elapsed wall-clock time.
                if (result == 0) {
                    if (this.positionOffsetMillis > 0 || this.playStartMillis > 0) {
                        long millis = this.positionOffsetMillis;
                        if (this.playStartMillis > 0) {
                            millis += (System.currentTimeMillis() - this.playStartMillis);
                        }
                        result = (int) millis;
                    }
                } else {
                    // Once the player reports a real position, the estimate is dropped for good.
                    // The counters are cleared and tracking is turned off, so later calls read the
                    // player directly.
                    this.positionOffsetMillis = 0;
                    this.playStartMillis = 0;
                    this.positionTracking = false;
                }
            } else {
                result = this.mediaPlayer.getCurrentPosition();
            }
        }
        return result;
    }
}
