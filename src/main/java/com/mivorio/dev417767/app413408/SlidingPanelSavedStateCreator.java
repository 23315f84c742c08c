/*
 * The Parcelable.Creator that rebuilds SlidingPanel.SavedState objects from a Parcel and allocates
 * typed arrays of them.
 */
package com.mivorio.dev417767.app413408;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Recreates the panel's saved state from a Parcel
 */
final class SlidingPanelSavedStateCreator implements Parcelable.Creator<SlidingPanel.SavedState> {
	
	@Override
    public final SlidingPanel.SavedState createFromParcel(Parcel in) {
        // The Parcel constructor must read fields in the same order that SavedState writes them,
        // or the restored values will be shifted.
        return new SlidingPanel.SavedState(in);
    }

	@Override
    public final SlidingPanel.SavedState[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
}
