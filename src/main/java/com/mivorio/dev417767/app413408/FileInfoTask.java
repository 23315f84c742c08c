package com.mivorio.dev417767.app413408;

import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import java.io.IOException;

/**
 * Async task that reads the tags of a track file, given by path or url, with
 * MediaMetadataRetriever.
 */
public final class FileInfoTask extends AsyncTask implements CancellableTask {
    /**
     * Cleared on cancel so the result is never delivered to a listener after cancellation.
     */
    private TrackInfoListener listener;

    public FileInfoTask(final TrackInfoListener listener) {
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        // Only the first uri in params is read.
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A non-String first param throws ClassCastException, which the catch below turns into
            // the empty TrackInfo like any other failure.
            retriever.setDataSource((String) params[0]);
            return MetadataRetrieverTask.readTags(retriever);
        } catch (final RuntimeException e) {
            // A missing or unreadable file gives the empty TrackInfo instead of crashing the task.
            e.printStackTrace();
        } finally {
            try {
                // Runs on both paths, so the retriever is freed even after readTags has returned
                // its result.
                retriever.release();
            } catch (final IOException e) {
                // Nothing is left to read; the tags were already taken.
                e.printStackTrace();
            }
        }
        // Reached only when setDataSource or readTags threw.
        return TrackInfo.empty();
    }

    @Override
    protected void onPostExecute(final Object result) {
        // Skips delivery if cancelled or the listener was cleared.
        if (!isCancelled() && listener != null) {
            listener.onTrackInfoLoaded((TrackInfo) result);
        }
    }

    @Override
    protected void onCancelled() {
        // Dropping the listener lets the callback and its activity be collected after cancel.
        listener = null;
    }
}
