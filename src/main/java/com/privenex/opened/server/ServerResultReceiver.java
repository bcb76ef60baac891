/*
 * ResultReceiver that passes every result to its weakly held ResultListeners. Each result is
 * dispatched on a new thread, so a blocking listener does not hold up the constructor's handler.
 * Listeners may therefore run concurrently for results that arrive back to back.
 */
package com.privenex.opened.server;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.privenex.taflib.types.WeakListenerSet;
import com.privenex.taflib.util.Logger;

public class ServerResultReceiver extends ResultReceiver {
    public static String TAG = ServerResultReceiver.class.getSimpleName();
    private WeakListenerSet listeners = new WeakListenerSet();

    public ServerResultReceiver(Handler handler) {
        super(handler);
    }

    final void dispatchResult(int resultCode, Bundle resultData) {
        for (ResultListener listener : (Iterable<ResultListener>) listeners) {
            listener.onResult(resultCode, resultData);
        }
    }

    public synchronized void addListener(ResultListener listener){
        listeners.add(listener);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        Logger.logWithTag(TAG, "onReceiveResult : " + resultCode);

        // A fresh thread per result keeps the handler thread free while ServerManager dispatches.
        ResultRunnable runnable = new ResultRunnable(this, resultCode, resultData);
        final Thread t  = new Thread(runnable);
        t.start();
    }

}
