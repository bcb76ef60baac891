/*
 * Process-wide client for MainServer. It owns one ServerResultReceiver served by its own handler
 * thread, and every service reply arrives in onResult. State broadcasts update lastState and go to
 * the weakly held StateListeners; all other results go to the pending response handlers. activate
 * and deactivate each start a ServerAsyncTask that registers a handler, sends the action through
 * startService, and reports success or timeout to the caller's callback.
 */
package com.privenex.opened.server;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;

import com.privenex.opened.App;
import com.privenex.taflib.callback.BooleanCallback;
import com.privenex.taflib.types.WeakListenerSet;
import com.privenex.taflib.util.Delays;
import com.privenex.taflib.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ServerManager implements ResultListener {
    /**
     * Created lazily by getInstance with App's context.
     */
    private static ServerManager instance;
    static String TAG = ServerManager.class.getSimpleName();


    private WeakListenerSet listeners;
    Context context;
    ServerResultReceiver resultReceiver;
    private HandlerThread thread;
    private Handler handler;

    /**
     * Maps each pending handler to a pair: the result code it waits for, and whether it is removed
     * after its first match. Guarded by its own monitor.
     */
    private HashMap pending;
    /**
     * State from the latest RESULT_STATE broadcast; STATE_IDLE until the service sends one.
     */
    private int lastState = MainServer.STATE_IDLE;

//==============================================================================================
//		CLASS METHODS
//==============================================================================================
    public static synchronized ServerManager getInstance() {
        // Synchronized, so concurrent first calls cannot create two managers.
        if (instance == null) {
            instance = new ServerManager(App.getContext());
        }
        return instance;
    }

    protected ServerManager(Context context_){
        Logger.log("ServerManager constructor");
        try {
            context = context_;
            thread = new HandlerThread("");
            thread.start();
            handler = new Handler(thread.getLooper());

            // ResultReceiver delivers onReceiveResult through this handler, on the manager's
            // thread rather than the main thread.
            resultReceiver = new ServerResultReceiver(handler);
            resultReceiver.addListener(this);


            listeners = new WeakListenerSet();
            pending = new HashMap();
        }catch (Exception e){
            Logger.logException(e);
        }
    }

//==============================================================================================
//		METHODS
//==============================================================================================

    void putPending(int result, BaseResponseHandler handler, boolean... remove){
        boolean r = false;
        // The remove flag is optional. When omitted it is false, and the handler stays registered
        // for every later match.
        if ( remove.length >= 1) r = remove[0];

        synchronized (this.pending){
            // Keyed by handler, so registering the same handler again replaces its code and flag.
            pending.put(handler, new Pair(result, r));
        }
    }

    void removePending(BaseResponseHandler handler){
        synchronized (this.pending){
            pending.remove(handler);
        }
    }

    private void dispatchToPending(int resultCode, Bundle bundle){
        BaseResponseHandler h;
        synchronized (this.pending){
            Iterator it = pending.entrySet().iterator();
            Map.Entry entry;
            int res;
            boolean r;
            // The success flag is read once and passed to every matching handler; a missing key
            // reads as false.
            boolean result = bundle.getBoolean(MainServer.EXTRA_RESULT);

            while ( it.hasNext() ) {
                entry =(Map.Entry) it.next();
                r = (Boolean) ((Pair)(entry.getValue())).second;
                res = (Integer) ((Pair)(entry.getValue())).first;
                h = (BaseResponseHandler) entry.getKey();
                // A code of -1 matches any result. A handler registered for RESULT_ACTIVATE (3)
                // gets only code 3.
                if (res == -1 || res == resultCode ){
                    h.onResponse(resultCode,result, bundle);
                    if ( r ) {
                        // Removing through the iterator drops the entry mid-loop without a
                        // ConcurrentModificationException.
                        it.remove();
                    }
                }
            }
            // Stripped from the bundle once every matching handler has seen it.
            bundle.remove(MainServer.EXTRA_RESULT);
        }
    }

    private void notifyStateListeners(){
        // Every listener gets the same current lastState.
        for (StateListener listener : (Iterable<StateListener>) listeners) {

            listener.onStateChanged(lastState);
        }
    }

    @Override
    public void onResult(int result, Bundle bundle) {
        Logger.logWithTag(TAG, "onReceiveResult : " + result);

        // State broadcasts never reach pending handlers, and other replies never change lastState.
        if ( result == MainServer.RESULT_STATE){
            lastState = bundle.getInt(MainServer.EXTRA_STATE);
            notifyStateListeners();
        }else {
            dispatchToPending(result, bundle);
        }
    }

    public void startService(Intent intent) {
        context.startService(intent);
    }



//==============================================================================================
//		PUBLIC METHODS
//==============================================================================================

    public void addStateListener(StateListener listener){
        listeners.add(listener);
    }

    public void removeStateListener(StateListener listener){
        listeners.remove(listener);
    }

    /**
     * Returns at once. The callback later gets the service's flag, or false if the DELAY_9S
     * timeout fires first.
     */
    public void activate(BooleanCallback callback){
            ServerAsyncTask task = new ServerAsyncTask(this);
            task.setTag("activateAsync");
            task.setCallback(callback);
            task.setAction(MainServer.ACTION_ACTIVATE, MainServer.RESULT_ACTIVATE);
            task.setResponseHandler(new TaskResponseHandler());
            task.setTimeout(Delays.DELAY_9S);
            new Thread(task).start();
    }

    /**
     * Same flow as activate, waiting for RESULT_DEACTIVATE instead.
     */
    public void deactivate(BooleanCallback callback){
        ServerAsyncTask task = new ServerAsyncTask(this);
        task.setTag("deactivateAsync");
        task.setCallback(callback);
        task.setAction(MainServer.ACTION_DEACTIVATE, MainServer.RESULT_DEACTIVATE);
        task.setResponseHandler(new TaskResponseHandler());
        task.setTimeout(Delays.DELAY_9S);
        new Thread(task).start();
    }

    public boolean isActive(){
        // Reads the service's static flag, which has meaning only in the service's process; it
        // does not use lastState.
        return MainServer.isActive();
    }
}
