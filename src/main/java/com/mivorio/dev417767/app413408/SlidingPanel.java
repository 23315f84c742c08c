package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A panel that HidePanelAnimationListener hides once its slide-out animation ends.
 */
public class SlidingPanel extends LinearLayout {

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The panel's saved view state, rebuilt by SlidingPanelSavedStateCreator.
     */
    static class SavedState extends BaseSavedState {
        /**
         * Parcelable requires this static field to rebuild a SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SlidingPanelSavedStateCreator();

        /**
         * Reads back the state the superclass wrote.
         */
        SavedState(Parcel in) {
            super(in);
        }
    }
}
