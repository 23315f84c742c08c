package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * A screen's list of AudioItems with the playing position, the play order (with its shuffled
 * sequence), the repeat mode and the last playback state. Its id ("AudioNNNNN/playlist_…") names
 * the screen it belongs to; the part before the '/' is the folder its asset tracks are in.
 * Built by PlaylistExpander, kept by PlaylistStore, and handed to AudioService (Parcelable).
 */
public class Playlist implements Parcelable
{
    public static final Parcelable.Creator CREATOR = new PlaylistCreator();

    private static final Random RANDOM = new Random();

    private final String id;
    private String title = "";
    private String description = "";
    private String image = "";
    private String ownerClassName = "";
    private PlaylistLoadMode loadMode = PlaylistLoadMode.AUTOMATIC;
    private final ArrayList<AudioItem> items = new ArrayList<AudioItem>();
    /** The shuffled sequence: order[k] is the index of the k-th item played in SHUFFLE order. */
    private int[] order = new int[0];
    /**
     * -1 when there is no current item; setTracks makes it 0 for a non-empty list.
     */
    private int currentIndex = -1;
    private PlayOrder playOrder = PlayOrder.SEQUENTIAL;
    private RepeatMode repeatMode = RepeatMode.OFF;
    private PlaybackState playbackState = PlaybackState.Stopped;

    Playlist(String id)
    {
        // A null id becomes "", so getAssetFolder and isSamePlaylist never meet a null.
        this.id = (id != null) ? id : "";
    }

    Playlist(Parcel in)
    {
        // Fields are read in exactly the order writeToParcel writes them.
        id = in.readString();
        title = in.readString();
        description = in.readString();
        image = in.readString();
        ownerClassName = in.readString();
        // Enums travel by name; valueOf throws IllegalArgumentException on a name this build
        // lacks.
        loadMode = PlaylistLoadMode.valueOf(in.readString());
        in.readTypedList(items, AudioItem.CREATOR);
        order = in.createIntArray();
        currentIndex = in.readInt();
        playOrder = PlayOrder.valueOf(in.readString());
        repeatMode = RepeatMode.valueOf(in.readString());
        playbackState = PlaybackState.valueOf(in.readString());
    }

    /**
     * Called by the screens before they compare their playlist with the service's; the class is
     * initialised by the call and there is nothing else to prepare.
     */
    static void ensureInitialized()
    {
    }

    /**
     * True when the screen's tracks include a remote playlist (a .pls or .m3u file at a URL) that
     * PlaylistExpander has to fetch before the tracks can be played.
     */
    static boolean isExpandable(Context context, int trackTypesResId, int filesResId)
    {
        Resources res = context.getResources();
        String[] files = res.getStringArray(filesResId);
        String[] types = res.getStringArray(trackTypesResId);
        for (int i = 0; i < files.length; i++)
        {
            // Files beyond the end of types get a null type, and parseTrackType decides from the
            // file alone.
            String type = (i < types.length) ? types[i] : null;
            if (PlaylistExpander.isRemotePlaylist(files[i], AudioItem.parseTrackType(type, files[i])))
                return true;
        }
        return false;
    }

    public String getId()
    {
        return id;
    }

    /** The assets folder of the playlist's asset tracks: the part of the id before its first '/'. */
    public String getAssetFolder()
    {
        // "Audio52118/playlist_a" gives "Audio52118"; an id with no '/' gives "".
        int slash = id.indexOf('/');
        return (slash >= 0) ? id.substring(0, slash) : "";
    }

    public String getTitle()
    {
        return title;
    }

    void setTitle(String title)
    {
        this.title = (title != null) ? title : "";
    }

    public String getDescription()
    {
        return description;
    }

    void setDescription(String description)
    {
        this.description = (description != null) ? description : "";
    }

    public String getImage()
    {
        return image;
    }

    void setImage(String image)
    {
        this.image = (image != null) ? image : "";
    }

    /** Name of the activity class the playlist belongs to. */
    public String getOwnerClassName()
    {
        return ownerClassName;
    }

    void setOwnerClassName(String ownerClassName)
    {
        this.ownerClassName = (ownerClassName != null) ? ownerClassName : "";
    }

    public PlaylistLoadMode getLoadMode()
    {
        return loadMode;
    }

    void setLoadMode(PlaylistLoadMode loadMode)
    {
        if (loadMode != null)
            this.loadMode = loadMode;
    }

    /** A copy of the items, in list order. */
    public List<AudioItem> getTracks()
    {
        // A copy, so callers cannot change the items and put them out of step with order.
        return new ArrayList<AudioItem>(items);
    }

    /** Replaces the items; the position and the shuffled sequence start again. */
    void setTracks(List<AudioItem> tracks)
    {
        items.clear();
        if (tracks != null)
            items.addAll(tracks);
        // The position starts again on the first item.
        currentIndex = items.isEmpty() ? -1 : 0;
        // Rebuilt for the new size; a stale sequence would index items that no longer exist.
        order = sequentialOrder(items.size());
        // Shuffled after currentIndex is set, so item 0 leads the new sequence.
        if (playOrder == PlayOrder.SHUFFLE)
            shuffle();
    }

    public int size()
    {
        return items.size();
    }

    public boolean isValidIndex(int index)
    {
        return index >= 0 && index < items.size();
    }

    /** The item at index, or null when the index is out of range. */
    public AudioItem getItem(int index)
    {
        return isValidIndex(index) ? items.get(index) : null;
    }

    /** The location of the item at index (the key the cache service uses), or null. */
    public String getItemUri(int index)
    {
        AudioItem item = getItem(index);
        return (item != null) ? item.getUri() : null;
    }

    /** Index of the first item that is the same track, or -1. */
    public int indexOf(AudioItem item)
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (AudioItem.isSameTrack(items.get(i), item))
                return i;
        }
        return -1;
    }

    /** Index of the first item at that location, or -1. */
    public int indexOfUri(String uri)
    {
        // A null uri ends the loop at once and gives -1.
        for (int i = 0; (uri != null) && (i < items.size()); i++)
        {
            if (uri.equals(items.get(i).getUri()))
                return i;
        }
        return -1;
    }

    /** Index of the current item, or -1 when there is none. */
    public int getCurrentIndex()
    {
        return currentIndex;
    }

    /** An index out of range leaves the current index as it is. */
    public void setCurrentIndex(int index)
    {
        if (isValidIndex(index))
            currentIndex = index;
    }

    public boolean isCurrentIndex(int index)
    {
        // -1 never counts as current, even while currentIndex is -1.
        return index != -1 && index == currentIndex;
    }

    public AudioItem getCurrentItem()
    {
        return getItem(currentIndex);
    }

    public PlayOrder getPlayOrder()
    {
        return playOrder;
    }

    public void setPlayOrder(PlayOrder playOrder)
    {
        // The sequence is not redrawn here; SHUFFLE uses the last one drawn until shuffle is
        // called.
        if (playOrder != null)
            this.playOrder = playOrder;
    }

    public RepeatMode getRepeatMode()
    {
        return repeatMode;
    }

    public void setRepeatMode(RepeatMode repeatMode)
    {
        if (repeatMode != null)
            this.repeatMode = repeatMode;
    }

    public PlaybackState getPlaybackState()
    {
        return playbackState;
    }

    public void setPlaybackState(PlaybackState playbackState)
    {
        if (playbackState != null)
            this.playbackState = playbackState;
    }

    /**
     * Draws a new shuffled sequence. The current item comes first in it, so switching to SHUFFLE
     * keeps playing the same track.
     */
    public void shuffle()
    {
        int n = items.size();
        order = sequentialOrder(n);
        // Fisher-Yates: j is drawn from 0..i, so every permutation is equally likely.
        for (int i = n - 1; i > 0; i--)
        {
            int j = RANDOM.nextInt(i + 1);
            int t = order[i];
            order[i] = order[j];
            order[j] = t;
        }
        // The current item is swapped to the front: order {2,0,1} with current 1 becomes {1,0,2}.
        if (currentIndex >= 0)
        {
            for (int k = 0; k < n; k++)
            {
                if (order[k] == currentIndex)
                {
                    order[k] = order[0];
                    order[0] = currentIndex;
                    break;
                }
            }
        }
    }

    /** True when the other playlist has the same items in the same shuffled sequence. */
    public boolean hasSameShuffleOrder(Playlist other)
    {
        return isSamePlaylist(other) && Arrays.equals(order, other.order);
    }

    /**
     * True when the other playlist is this screen's playlist with the same tracks: same id and the
     * same items in the same list order. The position, modes and state may differ.
     */
    public boolean isSamePlaylist(Playlist other)
    {
        if (other == this)
            return true;
        // Sizes are checked first, so the loop below never indexes past other.items.
        if (other == null || !id.equals(other.id) || items.size() != other.items.size())
            return false;
        for (int i = 0; i < items.size(); i++)
        {
            if (!AudioItem.isSameTrack(items.get(i), other.items.get(i)))
                return false;
        }
        return true;
    }

    /**
     * Moves to the item that follows the current one in the play order. After the last one it
     * wraps to the first when the user asked, or when the repeat mode is ALL_TRACKS; a track that
     * ended under ONE_TRACK stays current. Returns false when there is nothing to move to, which
     * leaves the current index as it was.
     */
    public boolean moveToNext(TrackAdvanceReason reason)
    {
        if (items.isEmpty())
            return false;
        // Under ONE_TRACK a completed track stays current; true tells the caller to play it again.
        if (reason == TrackAdvanceReason.COMPLETED && repeatMode == RepeatMode.ONE_TRACK && currentIndex >= 0)
            return true;
        // With no current item, positionInOrder gives -1 in either order, so k is 0 and play
        // starts at the front.
        int k = positionInOrder(currentIndex) + 1;
        if (k >= items.size())
        {
            // Only a completed track stops at the end; a user skip always wraps to the front.
            if (reason == TrackAdvanceReason.COMPLETED && repeatMode != RepeatMode.ALL_TRACKS)
                return false;
            k = 0;
        }
        currentIndex = indexAtPosition(k);
        return true;
    }

    /** Moves to the item before the current one in the play order, wrapping from the first to the last. */
    public boolean moveToPrevious()
    {
        if (items.isEmpty())
            return false;
        // With no current item k is -2, which wraps to the last position.
        int k = positionInOrder(currentIndex) - 1;
        if (k < 0)
            k = items.size() - 1;
        currentIndex = indexAtPosition(k);
        return true;
    }

    /** Where the item at index comes in the play order (-1 for no item). */
    private int positionInOrder(int index)
    {
        // Falls back to list order when the sequence does not match the item count.
        if (playOrder != PlayOrder.SHUFFLE || order.length != items.size())
            return index;
        for (int k = 0; k < order.length; k++)
        {
            if (order[k] == index)
                return k;
        }
        return -1;
    }

    private int indexAtPosition(int k)
    {
        if (playOrder != PlayOrder.SHUFFLE || order.length != items.size())
            return k;
        // Callers pass k in 0..size()-1, which with equal lengths is always in range for order.
        return order[k];
    }

    private static int[] sequentialOrder(int n)
    {
        int[] result = new int[n];
        for (int i = 0; i < n; i++)
            result[i] = i;
        return result;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // Written in the same order the Parcel constructor reads them.
        out.writeString(id);
        out.writeString(title);
        out.writeString(description);
        out.writeString(image);
        out.writeString(ownerClassName);
        out.writeString(loadMode.name());
        out.writeTypedList(items);
        out.writeIntArray(order);
        out.writeInt(currentIndex);
        out.writeString(playOrder.name());
        out.writeString(repeatMode.name());
        out.writeString(playbackState.name());
    }
}
