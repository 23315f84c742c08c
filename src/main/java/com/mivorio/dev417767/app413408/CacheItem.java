package com.mivorio.dev417767.app413408;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One immutable cache entry: whether its file is available, its saved progress, its state and the
 * path of its file. Changed through CacheItemBuilder.
 */
public final class CacheItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new CacheItemCreator();

    /**
     * One instance shared by every empty() call; this works only because no field can change after
     * construction.
     */
    private static final CacheItem EMPTY = new CacheItem(new CacheItemBuilder());

    final boolean available;
    final int progress;
    final CacheState state;
    final String filePath;

    CacheItem(CacheItemBuilder builder) {
        available = builder.available;
        progress = builder.progress;
        // A null state becomes NONE and a null path becomes empty, so writeToParcel never calls
        // name() on null.
        state = builder.state != null ? builder.state : CacheState.NONE;
        filePath = builder.filePath != null ? builder.filePath : "";
    }

    /**
     * Reads in the order writeToParcel writes: flag as int, progress, state name, path. Change
     * both together.
     */
    CacheItem(Parcel in) {
        available = in.readInt() != 0;
        progress = in.readInt();
        state = CacheState.valueOf(in.readString());
        filePath = in.readString();
    }

    /**
     * The entry answered for a URI the cache does not track.
     */
    public static CacheItem empty() {
        return EMPTY;
    }

    /**
     * True when the entry's file has been downloaded and is still marked available.
     */
    public final boolean isCached() {
        return available;
    }

    public final CacheState getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(available ? 1 : 0);
        out.writeInt(progress);
        out.writeString(state.name());
        out.writeString(filePath);
    }
}
