/*
 * Carries one received result to ServerResultReceiver.dispatchResult on its own thread, off the
 * receiver's handler thread.
 */
package com.privenex.opened.server;

import android.os.Bundle;

class ResultRunnable implements Runnable {
    final int resultCode;
    final Bundle data;
    final ServerResultReceiver receiver;

    ResultRunnable(ServerResultReceiver r,int n, Bundle d) {
        receiver=r; resultCode=n; data=d;
    }
    public void run() {
        receiver.dispatchResult(resultCode, data);
    }
 }
