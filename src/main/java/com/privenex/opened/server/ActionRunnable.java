/*
 * Carries one action and its receiver from MainServer.onStartCommand to processAction on a
 * separate thread. The server is held weakly, so if it is gone by then the action is dropped.
 */
package com.privenex.opened.server;

import android.os.ResultReceiver;

import java.lang.ref.WeakReference;

public class ActionRunnable implements Runnable {
    WeakReference server;
    String action;
    ResultReceiver receiver;

    public ActionRunnable(MainServer server_, String action_, ResultReceiver receiver_){
        this.server = new WeakReference(server_);
        this.action = action_;
        receiver = receiver_;
    }

    @Override
    public void run() {
        MainServer obj = (MainServer) server.get();
        if (obj != null) {
            obj.processAction(action, receiver);
        }
    }
}
