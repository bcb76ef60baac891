/*
 * Preference listener that forwards each changed key to MainServer.onAction as the action name.
 * The server is held weakly, and the call is skipped once it is gone.
 */
package com.privenex.opened.server;

import com.privenex.taflib.util.PreferenceListener;

import java.lang.ref.WeakReference;

class ServerActionCallback extends PreferenceListener {
    WeakReference server;

    public ServerActionCallback(MainServer manager){
        server = new WeakReference(manager);
    }

    @Override
    public void onPreferenceChanged(String key) {
        MainServer manager = (MainServer) server.get();
        if ( manager != null) {
            manager.onAction(key);
        }
    }
}
