package com.privenex.opened.log;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.privenex.opened.App;
import com.privenex.opened.db.Alarm;
import com.privenex.opened.config.ActionHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the log entries in the background.
 */
public class LogLoader extends AsyncTaskLoader {
    private static final String TAG = LogLoader.class.getSimpleName();

    // Cache of the loaded data
    private List data;

    private ForceLoadContentObserver observer =new ForceLoadContentObserver();


    /**
     * Instantiates and returns a new AsyncTaskLoader with the given ID.
     *
     * @param context The current context
     */
    public LogLoader(Context context) {
        super(context);
    }

    private void releaseData(List data) {
    }

    /**
     * Runs on a background thread via loadInBackground. It builds one ActionHolder per stored
     * alarm, in store order; an empty store gives an empty list, never null.
     */
    public List loadEntries() {
        List alarms = App.getAlarmStore().getAlarms();

        List entries = new ArrayList();
        for (int i=0;i<alarms.size();i++) {
            entries.add(new ActionHolder((Alarm) alarms.get(i)));
        }
        return entries;
    }

    public void deliverData(List data) {
        // Results that arrive after a reset are dropped instead of cached.
        if (isReset() && data != null) {
            // The Loader is being reset, so the new data is not kept.
            releaseData(data);
        } else {
            // Hold a reference to the old data so it doesn't get garbage collected.
            // We must protect it until the new data has been delivered.
            List oldData = this.data;
            this.data = data;

            // While stopped, data is only cached; onStartLoading delivers it later.
            if (isStarted()) {
                // The Loader is currently started, so we can immediately deliver its
                // results.
                super.deliverResult(data);
            }

            if (oldData != null && oldData != data) {
                releaseData(oldData);
            }
        }
    }

    public void cancelDelivery(List data) {
        // The result of a canceled load is never delivered or cached.
        super.onCanceled(data);

        releaseData(data);
    }

    @Override
    public void forceLoad() {
        super.forceLoad();
    }

    @Override
    public void deliverResult(Object data) {
        // Every result goes through deliverData so the cache always matches what was delivered.
        deliverData((List) data);
    }

    @Override
    public Object loadInBackground() {
        return loadEntries();
    }

    @Override
    public void onCanceled(Object data) {
        cancelDelivery((List) data);
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override
    protected void onReset() {
        // Ensure the loader is stopped.
        onStopLoading();

        // If we have data, let it go.
        if (data != null) {
            releaseData(data);
            data = null;
        }
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override
    protected void onStartLoading() {
        // If we already have data, deliver it immediately.
        if (data != null) {
            // Cached entries are shown at once and then replaced if a reload follows.
            deliverData(data);
        }
        // The first start, or a content change recorded while stopped, triggers a new background
        // load.
        if (takeContentChanged() || data == null) {
            // If data has changed since the last load or is currently null, load it.
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }
}
