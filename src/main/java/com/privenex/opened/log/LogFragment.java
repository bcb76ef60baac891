/*
 * Shows the alarm log in a ListView fed by a LogLoader with id 1. onActivityCreated starts the
 * loader, onLoadFinished hands the entries to LogAdapter, and onLoaderReset empties it. Row
 * context menus remove an entry or mark an alarm cancelled in the app's alarm store. The options
 * menu clears every entry after confirmation. Changes made elsewhere arrive as sticky
 * LogUpdatedEvents while the fragment is resumed and go through the same reload path, forcing
 * loader 1 and refreshing the adapter.
 */
package com.privenex.opened.log;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.privenex.opened.App;
import com.privenex.opened.R;
import com.privenex.opened.db.Alarm;
import com.privenex.opened.event.LogUpdatedEvent;
import com.privenex.opened.config.ActionHolder;
import com.privenex.opened.types.LogEventType;
import com.privenex.opened.pro.ProFeatureDialogs;
import com.privenex.opened.ui.DialogUtils;
import com.privenex.taflib.util.Logger;
import com.privenex.taflib.util.ViewUtils;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Responsible for listing log entries
 * and handle remove action.
 */
public class LogFragment extends Fragment implements
        LoaderManager.LoaderCallbacks {

    public static String TAG = LogFragment.class.getSimpleName();

    private ListView listView;
    private Handler handler;
    Context context;

    /**
     * Package-visible so LogItemClickListener and ReloadRunnable can reach the adapter directly.
     */
    LogAdapter adapter;

    /**
     * Forces loader 1 to reread the store in the background and posts an adapter refresh to the
     * handler. The new list arrives later through onLoadFinished. This needs the loader started in
     * onActivityCreated and the handler created in onCreate.
     */
    final void reload() {
        getLoaderManager().getLoader(1).forceLoad();
        handler.post(new ReloadRunnable(LogFragment.this));
    }


    /**
     * Remove selected log entry .
     * @param position the position of the entry in the list view
     */
    private void removeItem(int position) {
        // The row's ActionHolder only supplies the alarm id; the Alarm itself is fetched from the
        // store before it is removed.
        ActionHolder holder = (ActionHolder) adapter.getItem(position);
        Alarm alarm=App.getAlarmStore().getAlarm(holder.getSettings().getAlarmId());
        App.getAlarmStore().removeAlarm(alarm);

        // The adapter keeps the old list until the forced load finishes, so the entry only
        // disappears when deliverItems replaces the list.
        getLoaderManager().getLoader(1).forceLoad();        
        adapter.notifyDataSetChanged();
    }

    /**
     * Set event to cancelled and hide the cancel action.
     * @param position the position of the entry in the list view
     */
    private void cancelItem(int position, MenuItem item) {
        // Only reachable for ALARM entries, because onCreateContextMenu hides the cancel action
        // for every other event.
        ActionHolder holder = (ActionHolder) adapter.getItem(position);
        Alarm alarm=App.getAlarmStore().getAlarm(holder.getSettings().getAlarmId());
        alarm.setEvent(LogEventType.CANCELLED);

        App.getAlarmStore().updateAlarm(alarm);
        item.setVisible(false);
        getLoaderManager().getLoader(1).forceLoad();

        adapter.notifyDataSetChanged();
    }

    private void initViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.list);
        adapter = new LogAdapter(getActivity());
        listView.setAdapter(adapter);

        // Long-pressing a row now calls onCreateContextMenu with that row's position.
        registerForContextMenu(listView);

        initItemClick();
    }

    private void confirmClearLog() {
        String msg = getResources().getString(R.string.msg_confirm_clearLogData);
        // ClearLogRunnable is passed as the dialog's confirm action; it clears the store and calls
        // reload.
        DialogUtils.showConfirm(getActivity(), msg, new ClearLogRunnable(LogFragment.this));
    }

    private void initItemClick() {
        listView.setOnItemClickListener(new LogItemClickListener(LogFragment.this));
    }

    /**
     * Load entries.
     *
     * @param loader the loader
     * @param items  the list to display.
     */
    public void deliverItems(Loader loader, List items) {
        adapter.setItems(items);
        // The clear action follows whether there are entries.
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.logWithTag(TAG, "onActivityCreated");

        // context was captured in onCreate, which runs before this callback.
        getActivity().setTitle(ProFeatureDialogs.getAppName(context));
        // Id 1 must match the getLoader(1) calls in reload, removeItem and cancelItem. If the
        // loader already exists, it is reused instead of being recreated.
        getLoaderManager().initLoader(1, null, this);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // position is the adapter index of the long-pressed row, the same index used in
        // onCreateContextMenu.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = info.position;
        switch (item.getItemId()) {
            case R.id.action_remove:
                removeItem(position);
                return true;
            case R.id.action_cancel:
                cancelItem(position,item);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.logWithTag(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The application context is kept so formatting and layout direction do not depend on the
        // activity.
        context = getActivity().getApplicationContext();

        // The no-argument Handler binds to the looper of the thread calling onCreate, so
        // ReloadRunnable runs on that same thread.
        handler = new Handler();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.log_item_context, menu);

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        ActionHolder holder = (ActionHolder) adapter.getItem(info.position);

        // only alarm entries can be cancelled
        if (holder.getSettings().getEvent() != LogEventType.ALARM) {
            MenuItem cancelItem = menu.findItem(R.id.action_cancel);
            cancelItem.setVisible(false);
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Logger.log("onCreateLoader");

        // id is ignored because this fragment only ever asks for loader 1.
        return new LogLoader(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_log, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_log, container, false);

        initViews(rootView);

        ViewUtils.setRtlLayout(context, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying loader 1 stops any further delivery to this fragment.
        getLoaderManager().destroyLoader(1);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onEvent(LogUpdatedEvent e) {
        Logger.logWithTag(TAG, "onEvent LogUpdatedEvent");
        // registerSticky in onResume replays the last sticky event, including one posted while
        // paused. Removing it here stops the same event from triggering another reload on the next
        // resume.
        EventBus.getDefault().removeStickyEvent(e);
        reload();

    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Loader is raw, so the result arrives as Object and is cast to the list that LogLoader
        // builds.
        deliverItems(loader, (List) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // After a reset the loader's data is dropped, so the adapter lets go of its entries too.
        adapter.setItems(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_clear) {
            confirmClearLog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering while paused means events are only handled between onResume and onPause;
        // sticky ones wait until the next registerSticky.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Recomputed after each delivery because deliverItems invalidates the options menu; an
        // empty log hides the clear action.
        menu.findItem(R.id.action_clear).setVisible(adapter.getCount() != 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logWithTag(TAG, "onResume");
        EventBus.getDefault().registerSticky(this);
    }
}
