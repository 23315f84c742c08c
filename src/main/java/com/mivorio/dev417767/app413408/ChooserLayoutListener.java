package com.mivorio.dev417767.app413408;

import android.view.ViewTreeObserver;

/**
 * A {@link android.view.ViewTreeObserver.OnGlobalLayoutListener} which
 * shows or dismisses the chooser popup as the view's visibility changes.
 */
final class ChooserLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Save the hosting reference.
     */
    final ActivityChooserView chooserView;

    /**
     * Return a new instance.
     *
     * @param viewRef Hosting reference.
     */
    ChooserLayoutListener(final ActivityChooserView viewRef) {
        /*
         * Save the reference.
         */
        this.chooserView = viewRef;
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewTreeObserver.OnGlobalLayoutListener#onGlobalLayout()
     */
    @Override
    public final void onGlobalLayout() {
        // The popup is touched only while the chooser reports it as showing; otherwise layout
        // passes leave it alone.
        if (this.chooserView.isShowingPopup()) {
            if (!this.chooserView.isShown()) {
                // A host that became hidden must not keep a floating popup, so it is dismissed
                // rather than re-shown.
                this.chooserView.getListPopupWindow().dismiss();
            } else {
                // Showing again on each layout pass keeps the popup anchored after the host moves
                // or resizes.
                this.chooserView.getListPopupWindow().show();
                // The provider is optional, so the visibility notice is sent only when one is
                // attached.
                if (this.chooserView.provider != null) {
                    this.chooserView.provider.subUiVisibilityChanged(true);
                }
            }
        }
    }
}
