package com.mivorio.dev417767.app413408;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher: lists the playlist screens and opens the one whose row is tapped. Shows the EULA
 * on a first start.
 */
public class DashboardActivity extends SherlockListActivity {
    private DashboardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new DashboardAdapter(this);
        setListAdapter(adapter);
        ServiceHelper.showEula(this);
    }

    /**
     * Row i opens the class named at i of activity_000_classes, through the interstitial step.
     */
    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        // Both arrays must have the adapter's row order and length, since position indexes each of
        // them.
        String[] classNames = getResources().getStringArray(R.array.activity_000_classes);
        String[] titles = getResources().getStringArray(R.array.activity_000_titles);
        ActivityLauncher.launchByName(this, classNames[position], titles[position]);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.default_options_menu, menu);
        // Returns super's result, so the menu's visibility stays with the base class.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.about) {
            AboutDialog.createAboutDialog(this).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The adapter is released before the ad manager and the activity are torn down.
        adapter.release();
        AdManager.onActivityDestroyed(this);
        super.onDestroy();
    }
}
