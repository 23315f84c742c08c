package com.mivorio.dev417767.app413408;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads one URI per intent to the path in TO_PATH, through a ".part" file that is renamed only
 * once the whole body has arrived, so no partial file is ever left at the path. Reports DOWNLOADING,
 * DOWNLOADED, CANCELLED or ERROR by broadcast. A CANCEL intent for a URI stops its download at the
 * next buffer, or skips it when it is still queued.
 */
public class FileDownloader extends IntentService {
    static final String ACTION_CANCEL = "com.mivorio.dev417767.app413408.FileDownloader.action.CANCEL";
    private static final String BROADCAST = "com.mivorio.dev417767.app413408.FileDownloader.broadcast.";
    private static final String EXTRA = "com.mivorio.dev417767.app413408.extra.";

    /**
     * Concurrent because onStartCommand adds on the main thread while onHandleIntent reads and
     * removes on the worker thread.
     */
    private final Set<String> cancelled = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public FileDownloader() {
        super("FileDownloader");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A cancel is noted at once, since the worker is busy with the download it cancels; it is
        // queued as well, and forgotten when the worker reaches it.
        if (intent != null && ACTION_CANCEL.equals(intent.getAction())) {
            String uri = intent.getStringExtra(EXTRA + "FROM_URI");
            if (uri != null) {
                cancelled.add(uri);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String uri = intent.getStringExtra(EXTRA + "FROM_URI");
        if (uri == null) {
            return;
        }
        // When the queued cancel reaches the worker, its download is already stopped or skipped.
        // The URI is forgotten so a later download of it can run.
        if (ACTION_CANCEL.equals(intent.getAction())) {
            cancelled.remove(uri);
            return;
        }
        String to = intent.getStringExtra(EXTRA + "TO_PATH");
        boolean autoplay = intent.getBooleanExtra(EXTRA + "AUTOPLAY", false);
        // A cancel that arrived while this download was still queued.
        if (cancelled.contains(uri)) {
            broadcast("CANCELLED", uri, to, autoplay, null);
            return;
        }
        if (to == null || to.length() == 0) {
            broadcast("ERROR", uri, to, autoplay, "No path to download to");
            return;
        }
        File target = new File(to);
        if (target.exists() && !intent.getBooleanExtra(EXTRA + "OVERWRITE", false)) {
            // The file is there and may not be replaced: it is what the download would give.
            broadcast("DOWNLOADED", uri, to, autoplay, null);
            return;
        }
        File part = new File(to + ".part");
        try {
            if (download(uri, to, part, intent)) {
                // Reads as (exists and not deleted) or not renamed. An old file that cannot be
                // deleted is an error and the rename is not tried, because renameTo is not
                // guaranteed to replace an existing file.
                if (target.exists() && !target.delete() || !part.renameTo(target)) {
                    throw new IOException("Could not write " + to);
                }
                broadcast("DOWNLOADED", uri, to, autoplay, null);
            } else {
                part.delete();
                broadcast("CANCELLED", uri, to, autoplay, null);
            }
        } catch (IOException e) {
            // The partial file is removed on every failure, so only a complete body ever reaches
            // the path.
            part.delete();
            broadcast("ERROR", uri, to, autoplay, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    /**
     * Copies the body of the URI into the file; false when a cancel for the URI came first.
     */
    private boolean download(String uri, String to, File part, Intent intent) throws IOException {
        URLConnection connection = new URL(uri).openConnection();
        String accept = intent.getStringExtra(EXTRA + "ACCEPT_HEADER");
        if (accept != null && accept.length() > 0) {
            connection.setRequestProperty("Accept", accept);
        }
        try {
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                // Only 200 is accepted; every other code, other 2xx included, becomes ERROR.
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code + " for " + uri);
                }
            }
            String type = connection.getContentType();
            ArrayList<String> unacceptable = intent.getStringArrayListExtra(EXTRA + "UNACCEPTABLE_MIME_TYPES");
            if (type != null && unacceptable != null) {
                // Parameters and case are dropped before comparing, e.g. "Audio/MPEG; charset=x"
                // gives "audio/mpeg".
                String mime = type.split(";")[0].trim().toLowerCase(Locale.US);
                for (String no : unacceptable) {
                    if (mime.equals(no.toLowerCase(Locale.US))) {
                        throw new IOException("Unacceptable MIME type " + mime + " for " + uri);
                    }
                }
            }
            File dir = part.getParentFile();
            if (dir != null) {
                // The result is not checked. A directory that cannot be made shows up as an
                // IOException from FileOutputStream.
                dir.mkdirs();
            }
            // Sent only after the status and type checks pass, so a rejected URI goes straight to
            // ERROR.
            broadcast("DOWNLOADING", uri, to, intent.getBooleanExtra(EXTRA + "AUTOPLAY", false), null);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked before each write, so a cancel stops the copy within one 8192-byte
                    // buffer.
                    if (cancelled.contains(uri)) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                }
                // A cancel that comes after the last read still counts as a cancel.
                return !cancelled.contains(uri);
            } finally {
                out.close();
                in.close();
            }
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    private void broadcast(String what, String uri, String to, boolean autoplay, String message) {
        // The action is the prefix plus the status, e.g. the prefix followed by "DOWNLOADED".
        Intent intent = new Intent(BROADCAST + what);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(EXTRA + "FROM_URI", uri);
        intent.putExtra(EXTRA + "TO_PATH", to);
        intent.putExtra(EXTRA + "AUTOPLAY", autoplay);
        if (message != null) {
            intent.putExtra(EXTRA + "ERROR_MESSAGE", message);
        }
        sendBroadcast(intent);
    }
}
