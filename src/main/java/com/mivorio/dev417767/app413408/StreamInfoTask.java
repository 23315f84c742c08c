package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Async task that asks the SHOUTcast server of a stream url for the stream's status page,
 * "/7.html", whose body is "current listeners,stream status,peak listeners,max listeners,unique
 * listeners,bitrate,song title".
 */
public final class StreamInfoTask extends AsyncTask implements CancellableTask {
    /**
     * How long connecting and each read may take before the server counts as not answering.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * Cleared on cancel so the result is never delivered to a listener after cancellation.
     */
    private StreamInfoCallback listener;

    public StreamInfoTask(final StreamInfoCallback listener) {
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        // Only the first url in params is read.
        try {
            // An empty params array or a value that is not a String throws a RuntimeException,
            // which is caught below and gives the empty result.
            final URL stream = new URL((String) params[0]);
            final HttpURLConnection connection = (HttpURLConnection) new URL(stream.getProtocol(),
                    stream.getHost(), stream.getPort(), "/7.html").openConnection();
            try {
                // The server sends the status page only to a browser; other clients get the
                // stream itself.
                connection.setRequestProperty("User-Agent", "Mozilla/5.0");
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                final InputStream in = connection.getInputStream();
                final ByteArrayOutputStream body = new ByteArrayOutputStream();
                final byte[] buffer = new byte[1024];
                // Reads until the server closes the body.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // The song title is last and may itself hold commas, so at most 7 fields.
                final String[] fields = body.toString("UTF-8").replaceAll("<[^>]*>", "").trim().split(",", 7);
                // Field indexes: 0 current, 1 status, 2 peak, 3 max, 4 unique, 5 bitrate.
                return new StreamInfo(fields[6], Integer.parseInt(fields[1]), Integer.parseInt(fields[0]),
                        Integer.parseInt(fields[4]), Integer.parseInt(fields[2]), Integer.parseInt(fields[3]),
                        Integer.parseInt(fields[5]));
            } finally {
                // In finally, so the connection is released on a parse failure too.
                connection.disconnect();
            }
        } catch (final IOException e) {
            // No server, no answer in time, or an error status.
            e.printStackTrace();
        } catch (final RuntimeException e) {
            // A page that is not a status line.
            e.printStackTrace();
        }
        // Every failure gives the same empty result. The listener cannot tell it from a stream
        // that is down.
        return StreamInfo.empty();
    }

    @Override
    protected void onPostExecute(final Object result) {
        // Skips delivery if cancelled or the listener was cleared.
        if (!isCancelled() && listener != null) {
            // AsyncTask runs this on the main thread.
            listener.onStreamInfoLoaded((StreamInfo) result);
        }
    }

    @Override
    protected void onCancelled() {
        // Dropping the listener lets the callback and its activity be collected after cancel.
        listener = null;
    }
}
