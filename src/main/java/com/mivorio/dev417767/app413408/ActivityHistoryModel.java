package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared, observable model of the activities that resolve an intent and of the history of choices
 * among them, one instance per history file name.
 */
class ActivityHistoryModel extends DataSetObservable {

    static final String TAG = ActivityHistoryModel.class.getSimpleName();

    private static final Object INSTANCES_LOCK = new Object();

    /**
     * Keyed by history file name, which may be null for an in-memory model; guarded by
     * INSTANCES_LOCK.
     */
    private static final Map INSTANCES = new HashMap();

    /**
     * One worker thread, so history reads and writes for every instance run one at a time in
     * submission order.
     */
    private static final Executor HISTORY_EXECUTOR = Executors.newSingleThreadExecutor();

    final Context context;

    final String historyFileName;

    /**
     * Guards the activities, the history records and the pending flags; the history tasks on the
     * executor share it with the UI thread.
     */
    final Object lock = new Object();

    /** List of activities, as returned by the package manager query. */
    private final List activities = new ArrayList();

    /** List of activity history records, unsorted. */
    final List historyRecords = new ArrayList();

    /** Updater that is handed the activities and the history records. */
    private ResultCallback historyUpdater = new WeightedRanker(this, (byte) 0);

    private Intent intent;

    /** Maximum size of the activity history. */
    private int historySize = 50;

    /** Flag whether a history read may be scheduled. */
    private boolean historyReadPending = true;

    /** Flag whether a history read has been requested. */
    private boolean historyLoaded = false;

    /** Flag whether a persisting of activity history is pending. */
    boolean persistPending = true;

    private Checkable listener;

    final Handler handler = new Handler();

    /**
     * Returns the shared instance for this history file name, creating it
     * if needed, and schedules reading its history.
     *
     * @param context Any context.
     * @param historyFileName The activity history file name or <code>null</code>
     *     to create a volatile in-memory activity history model.
     * @return The instance.
     */

    public static ActivityHistoryModel getInstance(Context context,
                                                                String historyFileName) {
        // The registry lock is held while the instance lock is taken, so registry and then
        // instance is the only lock order used here.
        synchronized (INSTANCES_LOCK) {
            ActivityHistoryModel instance = (ActivityHistoryModel) INSTANCES
                    .get(historyFileName);
            if (instance == null) {
                instance = new ActivityHistoryModel(context, historyFileName);
                INSTANCES.put(historyFileName, instance);
            }
            synchronized (instance.lock) {
                // A read is scheduled only once both flags allow it, which keeps it from being
                // queued over a write still pending.
                if (instance.historyReadPending
                        && instance.persistPending) {
                    instance.historyReadPending = false;
                    instance.historyLoaded = true;
                    // A null or empty file name gives a model that lives only in memory and never
                    // touches storage.
                    if (!TextUtils.isEmpty(instance.historyFileName)) {
                        HISTORY_EXECUTOR.execute(new HistoryReadTask(instance));
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Constructor.
     */
    private ActivityHistoryModel(Context context, String historyFileName) {
        // The application context is kept so the shared, long-lived instance does not hold on to
        // an activity.
        this.context = context.getApplicationContext();
        // A name such as "history" becomes "history.xml"; a name already ending in ".xml" is kept
        // as it is.
        if (!TextUtils.isEmpty(historyFileName)
                && !historyFileName.endsWith(".xml")) {
            this.historyFileName = historyFileName + ".xml";
        } else {
            this.historyFileName = historyFileName;
        }

    }

    /**
     * Adds a historical record.
     *
     * @param historicalRecord The record to add.
     * @return True if the record was added.
     */
    private boolean addHistoricalRecord(ComponentTimeWeight historicalRecord) {
        synchronized (lock) {
            final boolean added = historyRecords.add(historicalRecord);
            if (added) {
                persistPending = true;
                // Trimming happens before the write is queued, so the file never holds more than
                // historySize records.
                trimHistory();
                synchronized (lock) {
                    // Adding a record before any getInstance call scheduled a read is an error:
                    // the write would overwrite history not yet loaded.
                    if (historyLoaded) {
                        if (persistPending) {
                            persistPending = false;
                            // After a write, a later getInstance may schedule a fresh read.
                            historyReadPending = true;
                            if (!TextUtils.isEmpty(historyFileName)) {
                                HISTORY_EXECUTOR.execute(new HistoryWriteTask(this));
                            }

                        }
                    } else {
                        throw new IllegalStateException("No preceding call to #readHistoricalData");
                    }
                }
                dispatchUpdate();
            }
            return added;
        }
    }

    /**
     * Notifies the updater with the current state of events.
     */
    final void dispatchUpdate() {
        synchronized (lock) {
            if (historyUpdater != null) {
                // With no resolved activities there is nothing to rank, so observers are not told
                // of a change.
                if (!activities.isEmpty()) {
                    Intent currentIntent = intent;
                    historyUpdater.onResult(activities,
                            Collections.unmodifiableList(historyRecords));
                    notifyChanged();
                }
            }
        }
    }

    /**
     * Trims the records history to represent at most <code>historySize</code> records.
     */
    final void trimHistory() {
        final List historyRecords = this.historyRecords;
        // For example, 53 records with historySize 50 gives 3, and the three oldest records at the
        // front are dropped.
        final int oversizedCount = historyRecords.size() - historySize;
        if (oversizedCount > 0) {
            persistPending = true;
            for (int i = 0; i < oversizedCount; i++) {
                historyRecords.remove(0);
            }
        }
    }

    public final int getActivityCount() {
        synchronized (lock) {
            return activities.size();
        }
    }

    /**
     * Returns the index of a activity given its resolve info.
     *
     * @param activityResolveInfo The activity resolve info.
     * @return The activity index or <code>-1</code> if no such activity.
     */
    public final int getActivityIndex(ResolveInfo activityResolveInfo) {
        // This lookup runs without the lock and matches by identity, so only the same ResolveInfo
        // object from this list is found.
        final List activities = this.activities;
        final int activityCount = activities.size();
        for (int i = 0; i < activityCount; i++) {
            ResolveInfoWeight currentResolveInfo = (ResolveInfoWeight) activities.get(i);
            if (currentResolveInfo.resolveInfo == activityResolveInfo) {
                return i;
            }
        }
        return -1;
    }

    public final ResolveInfo getActivity(int index) {
        synchronized (lock) {
            ResolveInfoWeight activity = (ResolveInfoWeight) activities.get(index);
            return activity.resolveInfo;
        }
    }

    /**
     * Sets the intent for chooser.
     *
     * @param intent The intent.
     */
    public final void setIntent(Intent intent) {
        synchronized (lock) {
            // Setting the same intent object again skips the package manager query.
            if (this.intent == intent) {
                return;
            }
            this.intent = intent;
            activities.clear();
            if (this.intent != null) {
                List<ResolveInfo> resolveInfos = context.getPackageManager()
                        .queryIntentActivities(intent, 0);
                final int resolveInfoCount = resolveInfos.size();
                for (int i = 0; i < resolveInfoCount; i++) {
                    ResolveInfo resolveInfo = resolveInfos.get(i);
                    activities.add(new ResolveInfoWeight(this, resolveInfo));
                }
                dispatchUpdate();
            } else {
                // A null intent leaves an empty list, and observers are told so directly since
                // dispatchUpdate skips an empty list.
                notifyChanged();
            }
        }
    }

    /**
     * Sets the listener to be used to notify upon a activity choice.
     *
     * @param listener The listener.
     */
    public final void setChooseActivityListener(Checkable listener) {
        this.listener = listener;
    }

    /**
     * Chooses the activity at the given index.
     *
     * @param index The index of the activity to choose.
     * @return An intent for launching the activity or null if the
     * listener has handled the choice.
     */
    public final Intent chooseActivity(int index) {
        // The chosen component is set on a copy, so the stored intent is never changed.
        ResolveInfoWeight activity = (ResolveInfoWeight) activities.get(index);
        ComponentName chosenName = new ComponentName(activity.resolveInfo.activityInfo.packageName,
                activity.resolveInfo.activityInfo.name);

        Intent choiceIntent = new Intent(intent);
        choiceIntent.setComponent(chosenName);

        if (listener != null) {
            new Intent(choiceIntent);
            final boolean handled = listener.isChecked();
            // When the listener handles the choice, no history record is added and no intent is
            // returned.
            if (handled) {
                return null;
            }
        }

        ComponentTimeWeight historicalRecord = new ComponentTimeWeight(chosenName,
                System.currentTimeMillis(), 1.0f);
        addHistoricalRecord(historicalRecord);

        return choiceIntent;
    }

    /**
     * Returns the default activity if set.
     *
     * @return The default activity or null.
     */
    public final ResolveInfo getDefaultActivity() {
        synchronized (lock) {
            // The activity at index 0 is treated as the default.
            if (!activities.isEmpty()) {
                ResolveInfoWeight activity = (ResolveInfoWeight) activities.get(0);
                return activity.resolveInfo;
            }
        }
        return null;
    }

    /**
     * Sets the default activity.

     * @param index The index of the activity.
     */
    public final void setDefaultActivity(int index) {
        ResolveInfoWeight newDefaultActivity = (ResolveInfoWeight) activities.get(index);
        ResolveInfoWeight oldDefaultActivity = (ResolveInfoWeight) activities.get(0);

        final float weight;
        // The new record's weight is the gap to the current top plus 5, so its total weight moves
        // past the old default; e.g. top 3 and chosen 1 gives a record of weight 7.
        if (oldDefaultActivity != null) {
            // Add 5 to the current top weight to get a new one.
            weight = oldDefaultActivity.weight - newDefaultActivity.weight + 5;
        } else {
            weight = 1.0f;
        }

        ComponentName defaultName = new ComponentName(newDefaultActivity.resolveInfo.activityInfo.packageName,
                newDefaultActivity.resolveInfo.activityInfo.name);
        ComponentTimeWeight historicalRecord = new ComponentTimeWeight(defaultName,
                System.currentTimeMillis(), weight);
        addHistoricalRecord(historicalRecord);
    }
}
