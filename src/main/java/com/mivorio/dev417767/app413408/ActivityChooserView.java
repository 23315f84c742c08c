package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

/**
 * Action view of the share item: a button that starts the default (most often chosen) activity
 * and a button that opens a popup list of the activities that take the share intent.
 */
class ActivityChooserView extends ViewGroup {

    /** Whether list rows can show the activated state (Honeycomb and later). */
    static final boolean ACTIVATED_STATE_SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    final Context context;

    final ActivityChooserAdapter adapter;

    /** Observes the data model while this view is attached, and passes changes to the adapter. */
    final ChooserDataObserver dataModelObserver = new ChooserDataObserver(this);

    /**
     * One object handles clicks and long clicks on both buttons, plus item clicks and dismissal of
     * the popup.
     */
    private final ChooserListener callbacks = new ChooserListener(this, (byte) 0);

    /**
     * Added each time the popup is shown, and removed on dismissPopup or on detach.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ChooserLayoutListener(this);

    private final View activityChooserContent;

    private final Drawable activityChooserContentBackground;

    final FrameLayout expandActivityOverflowButton;

    final ImageView expandActivityOverflowButtonImage;

    final FrameLayout defaultActivityButton;

    private final ImageView defaultActivityButtonImage;

    /**
     * Caps the popup content width at half the screen width, or at the preference-dialog width if
     * that is larger. On a 1080 px wide screen the cap is 540 px unless the dimension is bigger.
     */
    private final int listPopupMaxWidth;

    /**
     * Created on first use by getListPopupWindow. Even isShowingPopup creates it.
     */
    private ListPopupWindow listPopupWindow;

    /** Told when the popup shows and hides; may be null. */
    com.actionbarsherlock.view.ActionProvider provider;

    PopupWindow.OnDismissListener onDismissListener;

    /** Whether the open popup picks a new default activity instead of starting one. */
    boolean selectingDefaultActivity;

    /** How many activities the popup lists before its "see all" footer. */
    int initialActivityCount = 4;

    ActivityChooserView(Context context) {
        super(context);
        this.context = context;
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.abs__activity_chooser_view, this, true);

        activityChooserContent = findViewById(R.id.abs__activity_chooser_view_content);
        // Kept so refreshDataSet can put the background back after clearing it.
        activityChooserContentBackground = activityChooserContent.getBackground();

        defaultActivityButton = (FrameLayout) findViewById(R.id.abs__default_activity_button);
        defaultActivityButton.setOnClickListener(callbacks);
        defaultActivityButton.setOnLongClickListener(callbacks);
        defaultActivityButtonImage = (ImageView) defaultActivityButton.findViewById(R.id.abs__image);

        expandActivityOverflowButton = (FrameLayout) findViewById(R.id.abs__expand_activities_button);
        expandActivityOverflowButton.setOnClickListener(callbacks);
        expandActivityOverflowButtonImage = (ImageView) expandActivityOverflowButton.findViewById(R.id.abs__image);

        adapter = new ActivityChooserAdapter(this, (byte) 0);
        adapter.registerDataSetObserver(new ActivityChooserObserver(this));

        listPopupMaxWidth = Math.max(context.getResources().getDisplayMetrics().widthPixels / 2,
                context.getResources().getDimensionPixelSize(R.dimen.abs__config_prefDialogWidth));
    }

    /**
     * Shows the popup listing at most maxActivityCount activities, with a "see all" footer when
     * there are more; Integer.MAX_VALUE lists them all.
     */
    void showPopupUnchecked(int maxActivityCount) {
        if (adapter.getDataModel() == null) {
            throw new IllegalStateException("No data model. Did you call #setDataModel?");
        }

        // Registered before the popup shows. Until dismissPopup or detach removes it, it gets
        // every layout pass.
        getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

        final boolean defaultActivityButtonShown = defaultActivityButton.getVisibility() == VISIBLE;

        final int activityCount = adapter.getActivityCount();
        // The default activity counts toward the limit when its button shows. With
        // maxActivityCount 4 and the button shown, the footer appears only with more than 5
        // activities.
        final int maxActivityCountOffset = defaultActivityButtonShown ? 1 : 0;
        if (maxActivityCount != Integer.MAX_VALUE
                && activityCount > maxActivityCount + maxActivityCountOffset) {
            adapter.setShowFooter(true);
            // The footer takes one row, so with a limit of 4 the list holds 3 activities plus the
            // footer.
            adapter.setMaxActivityCount(maxActivityCount - 1);
        } else {
            adapter.setShowFooter(false);
            adapter.setMaxActivityCount(maxActivityCount);
        }

        ListPopupWindow popupWindow = getListPopupWindow();
        // If the popup is already open, only the counts above change; the default-activity row and
        // the width stay as they were when it opened.
        if (!popupWindow.isShowing()) {
            // The default activity has its own button, so the list leaves it out unless a new
            // default is being picked.
            if (selectingDefaultActivity || !defaultActivityButtonShown) {
                adapter.setShowDefaultActivity(true, defaultActivityButtonShown);
            } else {
                adapter.setShowDefaultActivity(false, false);
            }
            // The width follows the widest row, capped at listPopupMaxWidth.
            popupWindow.setContentWidth(Math.min(adapter.measureContentWidth(), listPopupMaxWidth));
            popupWindow.show();
            if (provider != null) {
                provider.subUiVisibilityChanged(true);
            }
        }
    }

    void dismissPopup() {
        if (isShowingPopup()) {
            getListPopupWindow().dismiss();
            ViewTreeObserver viewTreeObserver = getViewTreeObserver();
            // A ViewTreeObserver that is no longer alive throws when used, so it is only touched
            // while alive.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeGlobalOnLayoutListener(onGlobalLayoutListener);
            }
        }
    }

    boolean isShowingPopup() {
        return getListPopupWindow().isShowing();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only if a data model is set when the view attaches.
        ActivityHistoryModel dataModel = adapter.getDataModel();
        if (dataModel != null) {
            dataModel.registerObserver(dataModelObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ActivityHistoryModel dataModel = adapter.getDataModel();
        if (dataModel != null) {
            try {
                dataModel.unregisterObserver(dataModelObserver);
            } catch (IllegalStateException e) {
                // Not registered: nothing to undo.
            }
        }
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeGlobalOnLayoutListener(onGlobalLayoutListener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without the default button the view takes the full height offered, like an action
        // button.
        if (defaultActivityButton.getVisibility() != VISIBLE) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
                    MeasureSpec.EXACTLY);
        }
        measureChild(activityChooserContent, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(activityChooserContent.getMeasuredWidth(),
                activityChooserContent.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The content fills this view exactly.
        activityChooserContent.layout(0, 0, right - left, bottom - top);
        // An open popup is shown again with its current count, so it follows this anchor's new
        // layout.
        if (getListPopupWindow().isShowing()) {
            showPopupUnchecked(adapter.getMaxActivityCount());
        } else {
            dismissPopup();
        }
    }

    ListPopupWindow getListPopupWindow() {
        if (listPopupWindow == null) {
            listPopupWindow = new ListPopupWindow(getContext());
            listPopupWindow.setAdapter(adapter);
            listPopupWindow.setAnchorView(this);
            // Modal, so the popup takes touch and key input while it is open.
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(callbacks);
            listPopupWindow.setOnDismissListener(callbacks);
        }
        return listPopupWindow;
    }

    /**
     * Brings the buttons in line with the adapter: the overflow button is enabled when there is
     * anything to list, and the default button shows the default activity's icon.
     */
    void refreshDataSet() {
        // Enabled according to the adapter's row count, not its activity count.
        expandActivityOverflowButton.setEnabled(adapter.getCount() > 0);
        if (adapter.getActivityCount() > 0) {
            defaultActivityButton.setVisibility(VISIBLE);
            // Assumed non-null whenever the activity count is above zero.
            ResolveInfo activity = adapter.getDefaultActivity();
            PackageManager packageManager = context.getPackageManager();
            defaultActivityButtonImage.setImageDrawable(activity.loadIcon(packageManager));
            defaultActivityButton.setContentDescription(activity.loadLabel(packageManager));
        } else {
            defaultActivityButton.setVisibility(View.GONE);
        }
        // The content's background frames the two buttons; a lone overflow button has none.
        if (defaultActivityButton.getVisibility() == VISIBLE) {
            activityChooserContent.setBackgroundDrawable(activityChooserContentBackground);
        } else {
            activityChooserContent.setBackgroundDrawable(null);
        }
    }
}
