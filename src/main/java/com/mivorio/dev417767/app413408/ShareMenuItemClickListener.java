package com.mivorio.dev417767.app413408;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener;

/*
 * Handles the click event when a menu item is clicked
 */
final class ShareMenuItemClickListener implements OnMenuItemClickListener {
	/**
	 * Provider whose context and share history file name are passed to the history model, and
	 * whose context starts the chosen intent.
	 */
	final ShareActionProvider provider;
	
	private ShareMenuItemClickListener(ShareActionProvider provider) {
		this.provider = provider;
	}

	/**
	 * The byte argument is ignored; it only gives this constructor a different signature from the
	 * private one.
	 */
	ShareMenuItemClickListener(ShareActionProvider provider, byte marker) {
		this(provider);
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		final ActivityHistoryModel dataModel = ActivityHistoryModel.getInstance(provider.context, provider.shareHistoryFileName);
		// The menu item id is used as the activity index in the history model.
		final Intent launchIntent = dataModel.chooseActivity(item.getItemId());
		// A null intent means nothing is started, but the click still counts as handled.
		if(launchIntent != null) {
			provider.context.startActivity(launchIntent);
		}
		// Always true, so the click is never passed on to other handlers.
		return true;
	}
}
