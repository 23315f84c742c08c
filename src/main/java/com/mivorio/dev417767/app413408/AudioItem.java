package com.mivorio.dev417767.app413408;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One track of a playlist: where it is (an asset path, a file path or a URL), how it is played
 * (its track type), and the texts shown for it. Items travel in intent extras, so they are
 * Parcelable.
 */
public class AudioItem implements Parcelable
{
    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>()
    {
        @Override
        public AudioItem createFromParcel(Parcel in)
        {
            return new AudioItem(in);
        }

        @Override
        public AudioItem[] newArray(int size)
        {
            return new AudioItem[size];
        }
    };

    /**
     * All fields are "" and the type is ASSET.
     */
    private static final AudioItem EMPTY = new AudioItem("", "", "", AudioFileType.ASSET);

    private final String uri;
    private final String title;
    private final String description;
    private final AudioFileType trackType;
    private String artist = "";
    private String album = "";
    private String year = "";

    public AudioItem(String uri, String title, String description, AudioFileType trackType)
    {
        // Nulls become "", so isSameTrack and the getters never see null.
        this.uri = (uri != null) ? uri : "";
        this.title = (title != null) ? title : "";
        this.description = (description != null) ? description : "";
        this.trackType = (trackType != null) ? trackType : AudioFileType.ASSET;
    }

    AudioItem(Parcel in)
    {
        // Reads in the order writeToParcel writes. An unknown type name makes valueOf throw.
        this(in.readString(), in.readString(), in.readString(), AudioFileType.valueOf(in.readString()));
        artist = in.readString();
        album = in.readString();
        year = in.readString();
    }

    /** The item that stands for "no item": it matches no track of a playlist. */
    static AudioItem empty()
    {
        return EMPTY;
    }

    /**
     * Reads a track type as the screens' track_types arrays spell it: a constant of AudioFileType
     * ("asset", "file", "url", "live_stream"), or "stream" for a live stream. Anything else is a
     * URL when the file is one, and an asset otherwise.
     */
    static AudioFileType parseTrackType(String type, String file)
    {
        if (type != null)
        {
            // A fixed locale keeps the case mapping the same on every device: "live_stream" always
            // becomes "LIVE_STREAM".
            String name = type.trim().toUpperCase(java.util.Locale.US);
            if ("STREAM".equals(name))
                return AudioFileType.LIVE_STREAM;
            for (AudioFileType t : AudioFileType.values())
            {
                if (t.name().equals(name))
                    return t;
            }
        }
        return isRemoteUri(file) ? AudioFileType.URL : AudioFileType.ASSET;
    }

    static boolean isRemoteUri(String uri)
    {
        if (uri == null)
            return false;
        String lowerUri = uri.toLowerCase(java.util.Locale.US);
        return lowerUri.startsWith("http:") || lowerUri.startsWith("https:") || lowerUri.startsWith("rtsp:");
    }

    /** True when both are items of the same track: same location, title and type. */
    static boolean isSameTrack(AudioItem a, AudioItem b)
    {
        if (a == b)
            return true;
        if (a == null || b == null)
            return false;
        // Description, artist, album and year are not compared.
        return a.uri.equals(b.uri) && a.title.equals(b.title) && a.trackType == b.trackType;
    }

    public String getUri()
    {
        return uri;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDescription()
    {
        return description;
    }

    public AudioFileType getTrackType()
    {
        return trackType;
    }

    public String getArtist()
    {
        return artist;
    }

    public String getAlbum()
    {
        return album;
    }

    public String getYear()
    {
        return year;
    }

    /**
     * These are the only fields that change after construction.
     */
    void setMetadata(String artist, String album, String year)
    {
        this.artist = (artist != null) ? artist : "";
        this.album = (album != null) ? album : "";
        this.year = (year != null) ? year : "";
    }

    public boolean isAsset()
    {
        return trackType == AudioFileType.ASSET;
    }

    /**
     * Files at a URL are the ones the cache service handles; a live stream never ends, so it is
     * not cached.
     */
    public boolean isCacheable()
    {
        return trackType == AudioFileType.URL;
    }

    /**
     * Only a remote location means something to whoever receives shared text; asset and file
     * paths are private to this device.
     */
    public boolean hasShareableUri()
    {
        // A URL-type item whose location is a local path is not shareable.
        return (trackType == AudioFileType.URL || trackType == AudioFileType.LIVE_STREAM) && isRemoteUri(uri);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(uri);
        out.writeString(title);
        out.writeString(description);
        out.writeString(trackType.name());
        out.writeString(artist);
        out.writeString(album);
        out.writeString(year);
    }
}
