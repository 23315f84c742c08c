package com.mivorio.dev417767.app413408;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One immutable cache entry: whether its file is available, its saved progress, its state and the
 * path of its file (title). Changed through CacheItemBuilder.
 */
public final class CacheItem implements Parcelable {
    /**
     * Parcels are read by CacheItemCreator through CacheItem(Parcel).
     */
    public static final Parcelable.Creator CREATOR = new CacheItemCreator();

    /**
     * Built from a default builder: not cached, state NONE, title "".
     */
    private static final CacheItem EMPTY = new CacheItem(new CacheItemBuilder());

    final boolean active;
    final int index;
    final CacheState state;
    final String title;

    CacheItem(CacheItemBuilder builder) {
        active = builder.active;
        index = builder.index;
        // Nulls are replaced, so writeToParcel never writes a null state name.
        state = builder.state != null ? builder.state : CacheState.NONE;
        title = builder.title != null ? builder.title : "";
    }

    CacheItem(Parcel in) {
        active = in.readInt() != 0;
        index = in.readInt();
        // Read order must match writeToParcel: active, index, state name, title.
        state = CacheState.valueOf(in.readString());
        title = in.readString();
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
        return active;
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
        out.writeInt(active ? 1 : 0);
        out.writeInt(index);
        out.writeString(state.name());
        out.writeString(title);
    }
}
