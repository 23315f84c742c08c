package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds a Playlist from a screen's tracks: a screen builds one straight from its resource arrays
 * when none of them needs expanding; its playlist manager builds the expanded one, where each
 * track that is a remote playlist (a .pls or .m3u file at a URL) is fetched on the calling
 * (worker) thread and replaced by the entries it lists. A build can be cancelled from another
 * thread; it then gives no playlist.
 */
public class PlaylistExpander
{
    private static final int TIMEOUT_MILLIS = 15000;

    private String playlistId = "";
    private String title = "";
    private String description = "";
    private String image = "";
    private String ownerClassName = "";
    private PlaylistLoadMode loadMode = PlaylistLoadMode.AUTOMATIC;
    private PlayOrder playOrder = PlayOrder.SEQUENTIAL;
    private RepeatMode repeatMode = RepeatMode.OFF;
    private final ArrayList<AudioItem> tracks = new ArrayList<AudioItem>();
    /**
     * Both fields are volatile because cancel() runs on another thread than build().
     */
    private volatile TaskState state = TaskState.PENDING;
    private volatile HttpURLConnection connection;

    /** A builder for a screen; the context is the screen. */
    public PlaylistExpander(Context context)
    {
    }

    /** An expander for the playlist with this id and title. */
    public PlaylistExpander(String playlistId, String title)
    {
        setPlaylistId(playlistId);
        setTitle(title);
    }

    /** True for a track that names a remote playlist file (.pls, .m3u, .m3u8) to fetch. */
    static boolean isRemotePlaylist(String file, AudioFileType trackType)
    {
        // Assets and local files never count as remote playlists, even with a .pls or .m3u name.
        if (file == null || trackType == AudioFileType.ASSET || trackType == AudioFileType.FILE || !AudioItem.isRemoteUri(file))
            return false;
        String path = file.toLowerCase(Locale.US);
        int end = path.indexOf('?');
        if (end >= 0)
            path = path.substring(0, end);
        return path.endsWith(".pls") || path.endsWith(".m3u") || path.endsWith(".m3u8");
    }

    public PlaylistExpander setPlaylistId(String playlistId)
    {
        this.playlistId = (playlistId != null) ? playlistId : "";
        return this;
    }

    public PlaylistExpander setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public PlaylistExpander setDescription(String description)
    {
        this.description = description;
        return this;
    }

    public PlaylistExpander setImage(String image)
    {
        this.image = image;
        return this;
    }

    public PlaylistExpander setOwnerClassName(String ownerClassName)
    {
        this.ownerClassName = ownerClassName;
        return this;
    }

    public PlaylistExpander setLoadMode(PlaylistLoadMode loadMode)
    {
        this.loadMode = loadMode;
        return this;
    }

    public PlaylistExpander setPlayOrder(PlayOrder playOrder)
    {
        this.playOrder = playOrder;
        return this;
    }

    public PlaylistExpander setRepeatMode(RepeatMode repeatMode)
    {
        this.repeatMode = repeatMode;
        return this;
    }

    /** Starts the tracks again from these items. */
    public PlaylistExpander setTracks(List<AudioItem> items)
    {
        tracks.clear();
        if (items != null)
            tracks.addAll(items);
        return this;
    }

    /**
     * Adds one track for each entry of files, with the title, description and track type at the
     * same index (missing ones are empty).
     */
    public PlaylistExpander addFiles(String[] files, String[] titles, String[] descriptions, String[] trackTypes)
    {
        // Titles, descriptions or types shorter than files give "" for the missing entries.
        for (int i = 0; (files != null) && (i < files.length); i++)
        {
            String type = entry(trackTypes, i);
            tracks.add(new AudioItem(files[i], entry(titles, i), entry(descriptions, i),
                    AudioItem.parseTrackType(type, files[i])));
        }
        return this;
    }

    /** The tracks from the string arrays of the context's resources; see addFiles. */
    public PlaylistExpander setTrackResources(Context context, int filesResId, int titlesResId, int descriptionsResId, int trackTypesResId)
    {
        Resources res = context.getResources();
        // Cleared first because addFiles appends to the tracks.
        tracks.clear();
        return addFiles(res.getStringArray(filesResId), res.getStringArray(titlesResId),
                res.getStringArray(descriptionsResId), res.getStringArray(trackTypesResId));
    }

    /**
     * The playlist of the tracks, each remote playlist track replaced by the entries it lists;
     * null when a remote playlist could not be fetched or read, or when cancelled. Tracks that
     * are no remote playlist (all of them, when Playlist.isExpandable is false) are taken as they
     * are, without any network access.
     */
    public Playlist build()
    {
        // A cancel before the build starts gives null without any network access.
        if (state == TaskState.CANCELLED)
            return null;
        state = TaskState.RUNNING;
        ArrayList<AudioItem> expanded = new ArrayList<AudioItem>();
        try
        {
            for (AudioItem track : tracks)
            {
                // Checked between tracks only. During a fetch, cancel() disconnects the
                // connection, so the read fails with an IOException instead.
                if (state == TaskState.CANCELLED)
                    return null;
                if (isRemotePlaylist(track.getUri(), track.getTrackType()))
                    expanded.addAll(fetchEntries(track));
                else
                    expanded.add(track);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // CANCELLED is kept so that isCancelled() stays true when the failure came from the
            // disconnect in cancel().
            if (state != TaskState.CANCELLED)
                state = TaskState.FINISHED;
            return null;
        }
        // A cancel after the last track still gives null.
        if (state == TaskState.CANCELLED)
            return null;
        state = TaskState.FINISHED;
        return createPlaylist(expanded);
    }

    public void cancel()
    {
        state = TaskState.CANCELLED;
        HttpURLConnection c = connection;
        if (c != null)
            c.disconnect();
    }

    public boolean isCancelled()
    {
        return state == TaskState.CANCELLED;
    }

    public boolean isPending()
    {
        return state == TaskState.PENDING;
    }

    public boolean isRunning()
    {
        return state == TaskState.RUNNING;
    }

    private Playlist createPlaylist(List<AudioItem> items)
    {
        Playlist playlist = new Playlist(playlistId);
        playlist.setTitle(title);
        playlist.setDescription(description);
        playlist.setImage(image);
        playlist.setOwnerClassName(ownerClassName);
        playlist.setLoadMode(loadMode);
        playlist.setRepeatMode(repeatMode);
        playlist.setPlayOrder(playOrder);
        playlist.setTracks(items);
        return playlist;
    }

    /**
     * Fetches a remote playlist and makes one item for each entry, relative entries resolved
     * against the playlist's URL. Entries are live streams when the track is one, remote files
     * otherwise; an entry without a title of its own takes the track's title. A file that lists
     * nothing is an error.
     */
    private List<AudioItem> fetchEntries(AudioItem track) throws IOException
    {
        String url = track.getUri();
        ArrayList<String> files = new ArrayList<String>();
        ArrayList<String> titles = new ArrayList<String>();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Published so that cancel() can disconnect it from another thread.
        connection = c;
        try
        {
            c.setConnectTimeout(TIMEOUT_MILLIS);
            c.setReadTimeout(TIMEOUT_MILLIS);
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + c.getResponseCode() + " for " + url);
            // The body is always decoded as UTF-8, whatever charset the server names.
            BufferedReader reader = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8"));
            try
            {
                parse(reader, url, files, titles);
            }
            finally
            {
                reader.close();
            }
        }
        finally
        {
            c.disconnect();
            // Cleared so that a later cancel() does not disconnect a connection that is already
            // finished.
            connection = null;
        }
        if (files.isEmpty())
            throw new IOException("No entries in " + url);
        AudioFileType type = track.getTrackType().isLiveStream() ? AudioFileType.LIVE_STREAM : AudioFileType.URL;
        ArrayList<AudioItem> items = new ArrayList<AudioItem>();
        for (int i = 0; i < files.size(); i++)
        {
            String entryTitle = titles.get(i);
            items.add(new AudioItem(files.get(i), (entryTitle != null) ? entryTitle : track.getTitle(),
                    track.getDescription(), type));
        }
        return items;
    }

    /**
     * Reads .pls (FileN=, TitleN=) and .m3u (one location a line, #EXTINF:len,title before it)
     * files into parallel lists of locations and titles (null where none).
     */
    private static void parse(BufferedReader reader, String baseUrl, List<String> files, List<String> titles) throws IOException
    {
        // Title lines are kept as "N=value" and matched after the whole file is read, because a
        // TitleN may come before its FileN. Example: "Title2=Foo" is stored as "2=Foo".
        ArrayList<String> plsTitles = new ArrayList<String>();
        ArrayList<Integer> plsNumbers = new ArrayList<Integer>();
        String extinfTitle = null;
        String line;
        while ((line = reader.readLine()) != null)
        {
            line = line.trim();
            String lower = line.toLowerCase(Locale.US);
            if (line.length() == 0 || lower.equals("[playlist]"))
                continue;
            // There must be something between "file" and "=". A bare "file=x" falls through to the
            // key=value check and is skipped.
            if (lower.startsWith("file") && line.indexOf('=') > 4)
            {
                files.add(UrlUtils.resolveUrl(line.substring(line.indexOf('=') + 1).trim(), baseUrl));
                titles.add(null);
                // "File3=..." gives 3; a number that cannot be parsed gives -1.
                plsNumbers.add(number(line.substring(4, line.indexOf('='))));
            }
            else if (lower.startsWith("title") && line.indexOf('=') > 5)
            {
                plsTitles.add(line.substring(5, line.indexOf('=')) + "=" + line.substring(line.indexOf('=') + 1).trim());
            }
            else if (lower.startsWith("#extinf:"))
            {
                int comma = line.indexOf(',');
                // "#EXTINF:123,Song" gives "Song". The title applies only to the next location
                // line.
                extinfTitle = (comma >= 0) ? line.substring(comma + 1).trim() : null;
            }
            else if (!line.startsWith("#") && !line.matches("[A-Za-z0-9_ ]*=.*"))
            {
                files.add(UrlUtils.resolveUrl(line, baseUrl));
                titles.add((extinfTitle != null && extinfTitle.length() > 0) ? extinfTitle : null);
                // M3U entries get -1, so no TitleN line can match them.
                plsNumbers.add(-1);
                extinfTitle = null;
            }
        }
        for (String t : plsTitles)
        {
            int n = number(t.substring(0, t.indexOf('=')));
            String value = t.substring(t.indexOf('=') + 1);
            // The first file with that number wins. -1 is excluded, and an empty title leaves the
            // entry's title null.
            int i = plsNumbers.indexOf(n);
            if (i >= 0 && n >= 0 && value.length() > 0)
                titles.set(i, value);
        }
        // Walks backwards so that removing an entry keeps the indexes still to visit valid.
        // Entries with an empty location are dropped together with their title.
        for (int i = files.size() - 1; i >= 0; i--)
        {
            if (files.get(i).length() == 0)
            {
                files.remove(i);
                titles.remove(i);
            }
        }
    }

    private static int number(String s)
    {
        try
        {
            // Surrounding spaces are allowed, e.g. " 3" gives 3.
            return Integer.parseInt(s.trim());
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    private static String entry(String[] values, int i)
    {
        // A missing array or a short one gives "".
        return (values != null && i < values.length) ? values[i] : "";
    }
}
