package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

/**
 * What the screens and the cache read before they play or cache a track: the playback mode the
 * user prefers, and whether the storage holding the cache folder can be read or written.
 */
public final class PodcastPreferences {
    private PodcastPreferences() {
    }

    /**
     * The preferred way to play a track, from the app's default preferences; streaming unless set.
     */
    public static PlayerType getPlaybackMode(Context context) {
        // Stored as a PlayerType name; absent means STREAM.
        String mode = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("playback_mode", PlayerType.STREAM.name());
        // valueOf throws IllegalArgumentException for a stored name that is not a PlayerType.
        return PlayerType.valueOf(mode);
    }

    /**
     * True while the external storage that holds cached files is mounted, read-only or not.
     */
    public static boolean isStorageReadable() {
        String state = Environment.getExternalStorageState();
        // A read-only mount still lets cached files be read and played.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * True while files can be written to the external storage, so downloads and deletes can run.
     */
    public static boolean isStorageWritable() {
        // Only MEDIA_MOUNTED counts: a read-only mount is readable but not writable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
