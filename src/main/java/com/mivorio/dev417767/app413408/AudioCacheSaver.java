/*
 * Takes the file name and map from the intent extras, writes the map with AudioCacheMap.writeTo to
 * a ".tmp" file next to the target, and renames it over the target. The result stays ERROR unless
 * every step, the rename included, succeeds.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.Intent;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the cache index in AUDIO_CACHE to the app's private file FILENAME, through a temporary
 * file so a failed save leaves the last good index; broadcasts SAVED or ERROR with the file name.
 */
public class AudioCacheSaver extends IntentService {
    private static final String EXTRA = "com.mivorio.dev417767.app413408.extra.";

    public AudioCacheSaver() {
        super("AudioCacheSaver");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String filename = intent.getStringExtra(EXTRA + "FILENAME");
        AudioCacheMap cache = (AudioCacheMap) intent.getParcelableExtra(EXTRA + "AUDIO_CACHE");
        String result = "ERROR";
        if (filename != null && filename.length() > 0 && cache != null) {
            File file = getFileStreamPath(filename);
            // Keeping the temporary file in the target's own directory lets renameTo replace the
            // target in a single step.
            File temp = new File(file.getPath() + ".tmp");
            try {
                DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(temp)));
                try {
                    cache.writeTo(out);
                } finally {
                    out.close();
                }
                // A failed rename leaves the result at ERROR, and the existing target file is not
                // touched.
                if (temp.renameTo(file)) {
                    result = "SAVED";
                }
            } catch (IOException e) {
                // On a write failure the partial temporary file is removed, and the last good
                // index stays in place.
                temp.delete();
            }
        }
        Intent done = new Intent("com.mivorio.dev417767.app413408.AudioCacheSaver.broadcast." + result);
        done.addCategory(Intent.CATEGORY_DEFAULT);
        // The file name is sent back even when it is null, so a receiver can tell which save this
        // broadcast answers.
        done.putExtra(EXTRA + "FILENAME", filename);
        sendBroadcast(done);
    }
}
