/*
 * Reads track tags from an asset file descriptor on a background thread and delivers them to a
 * listener on the UI thread. doInBackground passes the first parameter to extractMetadata, which
 * opens it with MediaMetadataRetriever and turns its tags into a TrackInfo through readTags. A
 * failure or a null descriptor yields TrackInfo.empty() instead of null. Cancelling drops the
 * listener, so a late result is not delivered.
 */
package com.mivorio.dev417767.app413408;

import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import java.io.IOException;

/**
 * Async task to extract metadata using MediaMetadataRetriever.
 */
public final class MetadataRetrieverTask extends AsyncTask implements CancellableTask {
    private TrackInfoListener listener;

    public MetadataRetrieverTask(final TrackInfoListener listener) {
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        // Only params[0] is used, and it must be an AssetFileDescriptor or null; an empty params
        // array throws ArrayIndexOutOfBoundsException.
        return extractMetadata((AssetFileDescriptor) params[0]);
    }

    private static TrackInfo extractMetadata(final AssetFileDescriptor... data) {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        if (data[0] != null) {
            try {
                final AssetFileDescriptor assetFileDescriptor = data[0];
                retriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                return readTags(retriever);
            } catch (final IllegalArgumentException iae) {
                // Invalid or corrupt data
                iae.printStackTrace();
            } catch (final RuntimeException e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (final IOException e) {
                    // Nothing is left to read; the tags were already taken.
                    e.printStackTrace();
                }
            }
        }
        return TrackInfo.empty();
    }

    /**
     * The tags of the retriever's data source; FileInfoTask reads files with it too.
     */
    static TrackInfo readTags(final MediaMetadataRetriever retriever) {
        return new TrackMetadataBuilder()
                .setTitle(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE))
                .setArtist(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST) != null
                        ? retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                        : retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST))
                .setAlbum(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM))
                .setYear(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR))
                .setTrackNumber(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER))
                .setGenre(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE))
                .build();
    }

    @Override
    protected void onPostExecute(final Object result) {
        final TrackInfo metadata = (TrackInfo) result;
        if (!isCancelled() && listener != null) {
            listener.onTrackInfoLoaded(metadata);
        }
    }

    @Override
    protected void onCancelled() {
        listener = null;
    }
}
