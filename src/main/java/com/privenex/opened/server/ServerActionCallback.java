package com.privenex.opened.server;

import com.privenex.taflib.util.PreferenceListener;

import java.lang.ref.WeakReference;

/**
 * Holds the service weakly and forwards a changed preference key to its onAction.
 */
class ServerActionCallback extends PreferenceListener {
    WeakReference task;

    public ServerActionCallback(MainServer manager){
        task = new WeakReference(manager);
    }

    @Override
    public void onPreferenceChanged(String key) {
        MainServer manager = (MainServer) task.get();
        if ( manager != null) {
            manager.onAction(key);
        }
    }
}
