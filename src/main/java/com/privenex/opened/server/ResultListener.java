/*
 * Receives each result code and bundle that ServerResultReceiver dispatches; ServerManager
 * implements it.
 */
package com.privenex.opened.server;

import android.os.Bundle;

public interface ResultListener {
    public void onResult(int result, Bundle bundle);
}
