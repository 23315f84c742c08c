/*
 * Parcelable creator that rebuilds a CacheItem from a Parcel and allocates CacheItem arrays.
 */
package com.mivorio.dev417767.app413408;

import android.os.Parcel;
import android.os.Parcelable;

final class CacheItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new CacheItem(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new CacheItem[size];
    }
}
