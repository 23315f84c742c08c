/*
 * Forwards data-set change notifications to the chooser view, which refreshes its data after the
 * base callback has run.
 */
package com.mivorio.dev417767.app413408;

import android.database.DataSetObserver;

class ActivityChooserObserver extends DataSetObserver {
    final ActivityChooserView view;

    ActivityChooserObserver(ActivityChooserView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        view.refreshDataSet();
    }
}
