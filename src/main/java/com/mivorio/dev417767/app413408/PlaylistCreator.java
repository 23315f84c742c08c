/*
 * Parcelable creator that rebuilds a Playlist through Playlist's Parcel constructor and makes
 * Playlist arrays of the requested size.
 */
package com.mivorio.dev417767.app413408;

import android.os.Parcel;
import android.os.Parcelable;

final class PlaylistCreator implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(final Parcel in)
    {
        return new Playlist(in);
    }

    @Override
    public final Object[] newArray(final int size)
    {
        return new Playlist[size];
    }
}
