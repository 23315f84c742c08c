package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.Intent;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the cache index from the app's private file FILENAME and broadcasts it as LOADED with the
 * map in AUDIO_CACHE; a file not written yet loads as an empty index, a damaged one gives ERROR.
 */
public class AudioCacheLoader extends IntentService {
    /**
     * Extra names are this prefix plus FILENAME or AUDIO_CACHE; AudioCacheSaver uses the same
     * prefix.
     */
    private static final String EXTRA = "com.mivorio.dev417767.app413408.extra.";

    public AudioCacheLoader() {
        super("AudioCacheLoader");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without an intent there is no file name to report, so nothing is broadcast.
        if (intent == null) {
            return;
        }
        String filename = intent.getStringExtra(EXTRA + "FILENAME");
        AudioCacheMap cache = null;
        // If the name is missing or empty, cache stays null and ERROR is broadcast.
        if (filename != null && filename.length() > 0) {
            File file = getFileStreamPath(filename);
            // A missing file is not an error: it loads as an empty index and reports LOADED.
            if (!file.exists()) {
                cache = new AudioCacheMap();
            } else {
                try {
                    DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
                    try {
                        cache = AudioCacheMap.readFrom(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    // A truncated or unreadable file gives ERROR. No partly read index is ever
                    // sent.
                    cache = null;
                } catch (IllegalArgumentException e) {
                    // an unknown state name
                    cache = null;
                }
            }
        }
        Intent done = new Intent("com.mivorio.dev417767.app413408.AudioCacheLoader.broadcast."
                + (cache != null ? "LOADED" : "ERROR"));
        done.addCategory(Intent.CATEGORY_DEFAULT);
        // The file name is sent back on both outcomes, even when null, so a receiver can tell
        // which load finished.
        done.putExtra(EXTRA + "FILENAME", filename);
        if (cache != null) {
            done.putExtra(EXTRA + "AUDIO_CACHE", cache);
        }
        sendBroadcast(done);
    }
}
