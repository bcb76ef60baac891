/*
 * Completes its ServerAsyncTask: on a matching reply it passes the success flag to sendResult, or
 * does nothing once the task is gone.
 */
package com.privenex.opened.server;

import android.os.Bundle;

import com.privenex.taflib.util.Logger;

public class TaskResponseHandler extends ResponseHandler {
    @Override
    public void onResponse(int result, boolean r, Bundle bundle) {
        Logger.logWithTag(ServerManager.TAG, "onReceiveResponse ");
        ServerAsyncTask task_ = (ServerAsyncTask) task.get();
        if ( task_ != null) {
            Logger.logWithTag(ServerManager.TAG, "tag :  "+ task_.logTag);
            task_.sendResult(r);
        }
    }
}
