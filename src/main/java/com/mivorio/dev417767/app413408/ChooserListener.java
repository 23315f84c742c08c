/*
 * Routes the input of an activity chooser view through its shared fields: list taps, the default
 * and overflow buttons, and popup dismissal. A tap on an activity row records a new default in
 * selection mode, or otherwise launches the chosen activity. A tap on the other row reopens the
 * popup with no item limit. Clicks or long presses on other views throw IllegalArgumentException.
 */
package com.mivorio.dev417767.app413408;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

final class ChooserListener implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
    final ActivityChooserView chooser;

    private ChooserListener(ActivityChooserView activityChooserView) {
        this.chooser = activityChooserView;
    }

    /**
     * The byte argument only selects this constructor and is not used.
     */
    ChooserListener(ActivityChooserView activityChooserView, byte marker) {
        this(activityChooserView);
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // View type 0 is an activity row and type 1 reopens the popup with Integer.MAX_VALUE
        // items; any other type is rejected.
        switch (((ActivityChooserAdapter) adapterView.getAdapter()).getItemViewType(position)) {
            case 0:
                this.chooser.dismissPopup();
                if (this.chooser.selectingDefaultActivity) {
                    // Position 0 is skipped, so only a row below the first can become the new
                    // default.
                    if (position > 0) {
                        this.chooser.adapter.getDataModel().setDefaultActivity(position);
                        return;
                    }
                    return;
                } else if (!this.chooser.adapter.showsDefaultActivity()) {
                    // When the adapter hides the default activity, its rows start at model index
                    // 1, so row 0 maps to index 1 and row 2 to index 3.
                    position++;
                }
                Intent intent = this.chooser.adapter.getDataModel().chooseActivity(position);
                // chooseActivity can return null, and then nothing is started.
                if (intent != null) {
                    this.chooser.context.startActivity(intent);
                    return;
                }
                return;
            case 1:
                this.chooser.showPopupUnchecked(Integer.MAX_VALUE);
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        if (view == this.chooser.defaultActivityButton) {
            // A long press enters default selection mode only when the adapter has items, but it
            // consumes the event either way.
            if (this.chooser.adapter.getCount() > 0) {
                this.chooser.selectingDefaultActivity = true;
                this.chooser.showPopupUnchecked(this.chooser.initialActivityCount);
            }
            return true;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final void onClick(View view) {
        if (view == this.chooser.defaultActivityButton) {
            this.chooser.dismissPopup();
            // The default activity is mapped back to its model index before it is chosen, so
            // choosing it goes through the same data model path as a list tap.
            Intent intent = this.chooser.adapter.getDataModel().chooseActivity(this.chooser.adapter.getDataModel().getActivityIndex(this.chooser.adapter.getDefaultActivity()));
            if (intent != null) {
                this.chooser.context.startActivity(intent);
            }
        } else if (view == this.chooser.expandActivityOverflowButton) {
            // The overflow button always leaves selection mode, so rows tapped after it launch
            // activities instead of setting the default.
            this.chooser.selectingDefaultActivity = false;
            this.chooser.showPopupUnchecked(this.chooser.initialActivityCount);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final void onDismiss() {
        // The chooser's own dismiss listener is notified first, then the provider is told its sub
        // UI is no longer visible.
        if (this.chooser.onDismissListener != null) {
            this.chooser.onDismissListener.onDismiss();
        }
        if (this.chooser.provider != null) {
            this.chooser.provider.subUiVisibilityChanged(false);
        }
    }
}
