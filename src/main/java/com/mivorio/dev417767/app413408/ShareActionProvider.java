package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.TypedValue;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.SubMenu;

/**
 * Action provider of the share menu item: an {@link ActivityChooserView} in the action bar, or a
 * sub-menu of the activities that take the share intent, ranked by the share history kept in the
 * history file.
 */
public class ShareActionProvider extends ActionProvider {

    /** How many activities the sub-menu lists before the "see all" entry. */
    private final int maxShownActivityCount = 4;

    /**
     * One listener serves every item of both menus.
     */
    private final ShareMenuItemClickListener menuItemClickListener = new ShareMenuItemClickListener(this, (byte) 0);

    /** Context the activities are started from. */
    final Context context;

    /** Name of the share history file. */
    String shareHistoryFileName = "share_history.xml";

    /** Callback asked whether it handles a choice itself; none is set by default. */
    ShareVisibilityCallback visibilityCallback;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateActionView() {
        ActivityChooserView chooserView = new ActivityChooserView(context);
        // The model is looked up by the current file name, so the view and the sub-menu share one
        // history per file.
        chooserView.adapter.setDataModel(ActivityHistoryModel.getInstance(context, shareHistoryFileName));
        TypedValue outTypedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.actionModeShareDrawable, outTypedValue, true);
        chooserView.expandActivityOverflowButtonImage.setImageDrawable(context.getResources().getDrawable(outTypedValue.resourceId));
        chooserView.provider = this;
        return chooserView;
    }

    @Override
    public boolean hasSubMenu() {
        // Always true, so the menu calls onPrepareSubMenu each time the item is opened.
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // Cleared every time, since the order of the activities changes with the history.
        subMenu.clear();
        ActivityHistoryModel dataModel = ActivityHistoryModel.getInstance(context, shareHistoryFileName);
        PackageManager packageManager = context.getPackageManager();
        final int expandedActivityCount = dataModel.getActivityCount();
        // For example, with 6 activities the first 4 are listed, then "see all" with all 6.
        final int collapsedActivityCount = Math.min(expandedActivityCount, maxShownActivityCount);
        // Each item's id is the activity's index in the model, which the click listener chooses.
        for (int i = 0; i < collapsedActivityCount; i++) {
            ResolveInfo activity = dataModel.getActivity(i);
            subMenu.add(0, i, i, activity.loadLabel(packageManager))
                    .setIcon(activity.loadIcon(packageManager))
                    .setOnMenuItemClickListener(menuItemClickListener);
        }
        if (collapsedActivityCount < expandedActivityCount) {
            // The "see all" entry takes collapsedActivityCount as its id and order, so it sorts
            // after the listed entries. It lists every activity again, including the first ones.
            SubMenu expandedSubMenu = subMenu.addSubMenu(Menu.NONE, collapsedActivityCount,
                    collapsedActivityCount, context.getString(R.string.activity_chooser_view_see_all));
            for (int i = 0; i < expandedActivityCount; i++) {
                ResolveInfo activity = dataModel.getActivity(i);
                expandedSubMenu.add(0, i, i, activity.loadLabel(packageManager))
                        .setIcon(activity.loadIcon(packageManager))
                        .setOnMenuItemClickListener(menuItemClickListener);
            }
        }
    }

    /**
     * Sets the file the share history is kept in, and has its model ask the callback about each
     * choice.
     */
    public void setShareHistoryFileName(String shareHistoryFile) {
        // The model is chosen by name on each call, so an intent set before this call stays with
        // the model of the previous file name.
        shareHistoryFileName = shareHistoryFile;
        ActivityHistoryModel.getInstance(context, shareHistoryFileName).setChooseActivityListener(new ShareVisibilityAdapter(this, (byte) 0));
    }

    /**
     * Sets the intent the listed activities take; the chosen one is started with it.
     */
    public void setShareIntent(Intent shareIntent) {
        // Goes to the model of the current file name; set the file name first.
        ActivityHistoryModel.getInstance(context, shareHistoryFileName).setIntent(shareIntent);
    }
}
