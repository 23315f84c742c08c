/*
 * Sets an audio track as the default ringtone, notification sound or alarm sound. onHandleIntent
 * reads the track, its asset folder and the RingtoneManager type from the intent, and stops on a
 * live stream or unmounted external storage. Otherwise it builds the media-store values with the
 * flag for that type, and copyToExternalStorage copies the bytes into the type's public folder and
 * returns a content URI, which then becomes the default for that type. A success, a failed check
 * and any IOException each end in a broadcast kept to this app's package that carries the type;
 * failures also carry a message naming the sound kind.
 */
package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Locale;

/**
 * Sets a track as the ringtone, notification sound or alarm sound (RINGTONE_TYPE, a
 * RingtoneManager type): copies it to the matching public folder of external storage through
 * the media store, and makes it the default sound of that type. Broadcasts RINGTONE_SET, or ERROR
 * with a message for the user.
 */
public class SetRingtoneService extends IntentService {

    /**
     * Puts every extra and action name below under the class's full name.
     */
    private static final String PREFIX = "com.mivorio.dev417767.app413408.SetRingtoneService.";

    /**
     * Parcelable AudioItem to set; an intent without it is dropped without any broadcast.
     */
    public static final String EXTRA_AUDIO_ITEM = PREFIX + "AUDIO_ITEM";
    /**
     * Asset folder that an asset item's URI is relative to; null or empty means the assets root.
     */
    public static final String EXTRA_AUDIO_FOLDER = PREFIX + "AUDIO_FOLDER";
    /**
     * RingtoneManager type; defaults to TYPE_RINGTONE when absent, and is put back on both
     * broadcasts so a receiver knows which sound the result is for.
     */
    public static final String EXTRA_RINGTONE_TYPE = PREFIX + "RINGTONE_TYPE";
    public static final String EXTRA_ERROR_MESSAGE = PREFIX + "ERROR_MESSAGE";
    public static final String BROADCAST_RINGTONE_SET = PREFIX + "RINGTONE_SET";
    public static final String BROADCAST_ERROR = PREFIX + "ERROR";

    /**
     * The name labels the IntentService worker thread, on which onHandleIntent runs one intent at
     * a time.
     */
    public SetRingtoneService() {
        super("SetRingtoneService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AudioItem item = intent.getParcelableExtra(EXTRA_AUDIO_ITEM);
        String folder = intent.getStringExtra(EXTRA_AUDIO_FOLDER);
        int type = intent.getIntExtra(EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
        // No track means nothing is done and nothing is broadcast.
        if (item == null) {
            return;
        }
        // Any type other than notification or alarm, an unknown value included, is labelled as a
        // ringtone, which is the same rule copyToExternalStorage uses to pick the folder.
        String typeLabel = getString(type == RingtoneManager.TYPE_NOTIFICATION ? R.string.notification_sound
                : type == RingtoneManager.TYPE_ALARM ? R.string.alarm_sound : R.string.ringtone);
        // A live stream has no file that could be copied.
        if (item.getTrackType().isLiveStream()) {
            broadcastError(type, getString(R.string.unable_to_set_live_stream, typeLabel));
            return;
        }
        // Checked before any copy, because both copy paths write to external storage.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            broadcastError(type, getString(R.string.unable_to_set_no_external_storage, typeLabel));
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.TITLE, item.getTitle());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeTypeOf(item.getUri()));
            // For a known type exactly one of the three flags is true; for an unknown type all
            // three are false.
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE);
            values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION);
            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, type == RingtoneManager.TYPE_ALARM);
            values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
            // Returns the media-store URI of the copy, or throws IOException; nothing below runs
            // after a failed copy.
            Uri uri = copyToExternalStorage(item, folder, type, values);
            // The default is changed only after the copy has succeeded, so a failed copy leaves
            // the previous default in place.
            RingtoneManager.setActualDefaultRingtoneUri(this, type, uri);
            // setPackage keeps the broadcast inside this app.
            sendBroadcast(new Intent(BROADCAST_RINGTONE_SET).addCategory(Intent.CATEGORY_DEFAULT).setPackage(getPackageName())
                    .putExtra(EXTRA_RINGTONE_TYPE, type));
        } catch (IOException e) {
            // Reached when the source cannot be opened or read, the file cannot be written, or the
            // media store returns no URI.
            broadcastError(type, getString(R.string.unable_to_set_sound, typeLabel));
        }
    }

    /**
     * Copies the track (an asset of the folder, a file, or a URL) under its own file name into the
     * public folder for its type, and adds it to the media store with the given values. From
     * Android 10 on the media store creates the entry and the file is written at the path it
     * gives; before, the file is written and then added.
     */
    private Uri copyToExternalStorage(AudioItem item, String folder, int type, ContentValues values) throws IOException {
        String directory = type == RingtoneManager.TYPE_NOTIFICATION ? Environment.DIRECTORY_NOTIFICATIONS
                : type == RingtoneManager.TYPE_ALARM ? Environment.DIRECTORY_ALARMS : Environment.DIRECTORY_RINGTONES;
        String path = item.getUri();
        // The copy keeps the source's file name: "sounds/bell.mp3" gives "bell.mp3".
        String name = Uri.parse(path).getLastPathSegment();
        ContentResolver resolver = getContentResolver();
        InputStream in;
        // An asset is joined to its folder, so folder "tones" with path "bell.mp3" opens
        // "tones/bell.mp3"; a remote URI is downloaded; anything else is read as a local file
        // path.
        if (item.isAsset()) {
            in = getAssets().open(folder != null && !"".equals(folder) ? folder + "/" + path : path);
        } else if (AudioItem.isRemoteUri(path)) {
            in = new URL(path).openStream();
        } else {
            in = new FileInputStream(path);
        }
        // The outer finally closes the source on every exit, including each throw below.
        try {
            Uri uri = null;
            File file = null;
            OutputStream out = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory);
                // A refused insert returns null; then no cursor is queried, out stays null and the
                // check below throws.
                uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                // The media store names the file it made; it is written through its path.
                Cursor cursor = (uri != null)
                        ? resolver.query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null) : null;
                if (cursor != null) {
                    if (cursor.moveToFirst() && cursor.getString(0) != null) {
                        file = new File(cursor.getString(0));
                        // Creates the folder the media store chose, in case it does not exist yet.
                        file.getParentFile().mkdirs();
                        out = new FileOutputStream(file);
                    }
                    // Closed once its one row has been read, whether or not a path was found.
                    cursor.close();
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(directory);
                // Writes only if the folder exists or can be made; otherwise out stays null.
                if (dir.isDirectory() || dir.mkdirs()) {
                    file = new File(dir, name);
                    // Tells the media store where the file lies for the insert that follows the
                    // copy.
                    values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                    out = new FileOutputStream(file);
                }
            }
            // The one failure point for both branches when no output file could be opened.
            if (out == null) {
                throw new IOException("cannot write " + name + " to " + directory);
            }
            // The inner finally closes the output even when a read or write fails; the input is
            // closed by the outer finally.
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
            // Only the pre-Android 10 branch reaches here with a null uri, because a null uri on
            // Android 10 has already thrown above; the file is added after its bytes are written.
            if (uri == null) {
                uri = resolver.insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
            }
            if (uri == null) {
                throw new IOException("the media store did not take " + name);
            }
            return uri;
        } finally {
            in.close();
        }
    }

    private static String mimeTypeOf(String fileName) {
        String name = fileName.toLowerCase(Locale.US);
        if (name.endsWith(".mp3")) {
            return "audio/mpeg";
        } else if (name.endsWith(".ogg")) {
            return "audio/ogg";
        } else if (name.endsWith(".wav")) {
            return "audio/x-wav";
        } else if (name.endsWith(".m4a") || name.endsWith(".aac")) {
            return "audio/mp4";
        }
        return "audio/*";
    }

    /**
     * Sends the error broadcast, kept to this app's package, with the type and a ready-made
     * message for the user.
     */
    private void broadcastError(int type, String message) {
        sendBroadcast(new Intent(BROADCAST_ERROR).addCategory(Intent.CATEGORY_DEFAULT).setPackage(getPackageName())
                .putExtra(EXTRA_RINGTONE_TYPE, type)
                .putExtra(EXTRA_ERROR_MESSAGE, message));
    }
}
