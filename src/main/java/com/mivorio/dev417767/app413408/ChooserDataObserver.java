package com.mivorio.dev417767.app413408;

import android.database.DataSetObserver;

/**
 * Passes change and invalidation events on to the chooser view's adapter so it redraws.
 */
final class ChooserDataObserver extends DataSetObserver {

    final ActivityChooserView view;

    ChooserDataObserver(ActivityChooserView chooserView) {
        super();
        view = chooserView;
    }

    @Override
    public final void onChanged() {
        // The superclass is called first, then the event is passed on to the adapter.
        super.onChanged();
        view.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        super.onInvalidated();
        view.adapter.notifyDataSetInvalidated();
    }
}
