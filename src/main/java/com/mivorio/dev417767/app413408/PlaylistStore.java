package com.mivorio.dev417767.app413408;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A playlist file in the app's private storage, in JSON: the playlist's id, texts and items, and
 * lastUpdated, the time it was saved. One store does one load or one save; a playlist manager
 * cancels it by setting state to CANCELLED, which a load checks before it reads and before it
 * parses.
 */
public class PlaylistStore
{
    /**
     * Volatile so that a cancel set by the playlist manager on another thread is seen by a load in
     * progress.
     */
    volatile TaskState state = TaskState.PENDING;
    /** When the loaded file was saved, in milliseconds since the epoch. */
    long lastUpdated;
    private volatile boolean failed;
    private Playlist playlist;

    public PlaylistStore()
    {
    }

    /** A store that saves this playlist. */
    public PlaylistStore(Playlist playlist)
    {
        this.playlist = playlist;
    }

    /**
     * Reads the file. A missing file throws FileNotFoundException, an unreadable or malformed one
     * IOException; both also mark the store failed.
     */
    public void load(Context context, String filename) throws IOException
    {
        // A cancelled store reads nothing, and its state stays CANCELLED rather than turning
        // RUNNING.
        if (state == TaskState.CANCELLED)
            return;
        state = TaskState.RUNNING;
        try
        {
            FileInputStream in = context.openFileInput(filename);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try
            {
                byte[] buffer = new byte[8192];
                int n;
                // The read stops at the end of the file or as soon as the store is cancelled; any
                // bytes read so far are then dropped.
                while ((n = in.read(buffer)) != -1 && state != TaskState.CANCELLED)
                    bytes.write(buffer, 0, n);
            }
            finally
            {
                in.close();
            }
            // This is checked again after the close, so a cancel during the read never reaches
            // parsing and leaves playlist and lastUpdated as they were.
            if (state == TaskState.CANCELLED)
                return;
            // The file is decoded as UTF-8, the charset save writes it in.
            JSONObject json = new JSONObject(bytes.toString("UTF-8"));
            // lastUpdated is required: a file without it fails as malformed, and playlist is left
            // as it was.
            lastUpdated = json.getLong("lastUpdated");
            playlist = fromJson(json);
            // FINISHED is set only after both fields are set. On any exception the state stays
            // RUNNING and failed is set.
            state = TaskState.FINISHED;
        }
        catch (IOException e)
        {
            failed = true;
            throw e;
        }
        catch (JSONException e)
        {
            failed = true;
            // JSON errors are wrapped so that callers handle one exception type.
            throw new IOException("Malformed playlist file " + filename, e);
        }
    }

    /** The loaded playlist, or the one to save; null when none was loaded. */
    public Playlist getPlaylist(Context context)
    {
        return playlist;
    }

    /** Writes the playlist with the current time as lastUpdated, replacing the file. */
    public void save(Context context, String filename) throws IOException
    {
        // Unlike load, save does not check for CANCELLED.
        state = TaskState.RUNNING;
        try
        {
            // This is set before the write, so it holds the new time even when the write fails.
            lastUpdated = System.currentTimeMillis();
            JSONObject out = toJson(playlist);
            out.put("lastUpdated", lastUpdated);
            // MODE_PRIVATE replaces any existing file rather than appending to it.
            FileOutputStream stream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            try
            {
                stream.write(out.toString().getBytes("UTF-8"));
            }
            finally
            {
                stream.close();
            }
            state = TaskState.FINISHED;
        }
        catch (IOException e)
        {
            failed = true;
            throw e;
        }
        catch (JSONException e)
        {
            failed = true;
            throw new IOException("Playlist not writable as JSON", e);
        }
    }

    public boolean isCancelled()
    {
        return state == TaskState.CANCELLED;
    }

    public boolean isFailed()
    {
        return failed;
    }

    public boolean isPending()
    {
        return state == TaskState.PENDING;
    }

    public boolean isRunning()
    {
        return state == TaskState.RUNNING;
    }

    private static JSONObject toJson(Playlist playlist) throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("id", playlist.getId());
        json.put("title", playlist.getTitle());
        json.put("description", playlist.getDescription());
        json.put("image", playlist.getImage());
        json.put("ownerClassName", playlist.getOwnerClassName());
        // Stored by enum name. Renaming a constant makes files saved earlier fail to load.
        json.put("loadMode", playlist.getLoadMode().name());
        JSONArray items = new JSONArray();
        for (AudioItem item : playlist.getTracks())
        {
            JSONObject entry = new JSONObject();
            entry.put("uri", item.getUri());
            entry.put("title", item.getTitle());
            entry.put("description", item.getDescription());
            entry.put("trackType", item.getTrackType().name());
            entry.put("artist", item.getArtist());
            entry.put("album", item.getAlbum());
            entry.put("year", item.getYear());
            items.put(entry);
        }
        json.put("items", items);
        return json;
    }

    private static Playlist fromJson(JSONObject json) throws JSONException
    {
        // id and items are required and throw when missing. A missing text field reads as an empty
        // string.
        Playlist playlist = new Playlist(json.getString("id"));
        playlist.setTitle(json.optString("title"));
        playlist.setDescription(json.optString("description"));
        playlist.setImage(json.optString("image"));
        playlist.setOwnerClassName(json.optString("ownerClassName"));
        try
        {
            // A missing loadMode gives AUTOMATIC. An unknown name fails the whole load as
            // malformed.
            playlist.setLoadMode(PlaylistLoadMode.valueOf(json.optString("loadMode", PlaylistLoadMode.AUTOMATIC.name())));
        }
        catch (IllegalArgumentException e)
        {
            throw new JSONException("Unknown load mode " + json.optString("loadMode"));
        }
        JSONArray array = json.getJSONArray("items");
        java.util.ArrayList<AudioItem> items = new java.util.ArrayList<AudioItem>();
        for (int k = 0; k < array.length(); k++)
        {
            JSONObject entry = array.getJSONObject(k);
            // Every item needs a uri. One entry without it fails the whole load.
            String uri = entry.getString("uri");
            AudioItem item = new AudioItem(uri, entry.optString("title"), entry.optString("description"),
                    AudioItem.parseTrackType(entry.optString("trackType"), uri));
            item.setMetadata(entry.optString("artist"), entry.optString("album"), entry.optString("year"));
            items.add(item);
        }
        playlist.setTracks(items);
        return playlist;
    }
}
