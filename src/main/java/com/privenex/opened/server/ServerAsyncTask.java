/*
 * Runs one request to MainServer as a timed task and turns the reply, or its absence, into a
 * BooleanCallback. The caller sets action, result code, response handler, callback and timeout,
 * then runs the task on a thread. runCallback registers the handler with ServerManager, starts the
 * service and blocks until sendResult runs. sendResult is reached from TaskResponseHandler on a
 * matching reply or from onTimeout. It wakes the waiting thread, reports the flag and calls
 * cancel.
 */
package com.privenex.opened.server;

import android.content.Intent;

import com.privenex.taflib.callback.BooleanCallback;
import com.privenex.taflib.util.Logger;
import com.privenex.taflib.util.TimeoutTimer;

import java.lang.ref.WeakReference;

public class ServerAsyncTask extends TimeoutTimer {
    private BooleanCallback callback;

    private int resultCode;
    private String action;
    private ResponseHandler responseHandler;

    /**
     * Let the runCallback thread wait for sendResult. notified covers a reply that arrives before
     * the wait begins.
     */
    private Object resultLock = new Object();
    private volatile boolean notified = false;

    String TAG = "ServerAsyncTask";
    String logTag = TAG;
    private WeakReference serverManager;
    Intent intent;

//==============================================================================================
//		CONSTRUCTORS
//==============================================================================================

    public ServerAsyncTask(ServerManager serverManager_){
        super();
        serverManager = new WeakReference(serverManager_);
        // Targets MainServer and carries the shared ServerResultReceiver, so replies come back to
        // ServerManager.onResult.
        intent = new Intent(serverManager_.context, MainServer.class);
        intent.putExtra(MainServer.EXTRA_RECEIVER, serverManager_.resultReceiver);
    }

//==============================================================================================
//		METHODS
//==============================================================================================
    void sendResult(boolean result){
        Logger.logWithTag(logTag, "sendResult : "+result);
        synchronized (resultLock) {
            notified = true;
            resultLock.notify();
        }

        if ( callback != null){
            callback.onChanged(result);
        }

        responseHandler = null;
        cancel();
    }


    private void awaitResult(){
        synchronized (resultLock) {
            try{
                // If sendResult already ran, the wait is skipped; otherwise it blocks until
                // notify. An interruption ends the wait silently.
                if ( !notified){
                    resultLock.wait();
                }
            }catch (Exception e){
            }
        }
    }

    @Override
    public void runCallback() {
        Logger.logWithTag(logTag, "timeoutRun : start");

        ServerManager manager = (ServerManager) serverManager.get();
        if ( manager != null) {
            intent.setAction(action);
            // Registered before startService so a fast reply finds the handler. It is removed
            // after its first matching result, or on timeout.
            manager.putPending(resultCode, responseHandler, true);
            // The reply arrives on another thread through ServerManager.onResult, which may call
            // sendResult before awaitResult starts.
            manager.startService(intent);
            awaitResult();
            Logger.logWithTag(logTag, "timeoutRun : end");
        }
    }

    public void setResponseHandler(ResponseHandler h){
        responseHandler = h;
        // Links the handler back to this task so TaskResponseHandler can call sendResult.
        responseHandler.setTask(this);
    }

    public void setCallback(BooleanCallback callback_){
        callback = callback_;
    }

    public void setTag(String tag){
        logTag = TAG +"::"+tag;
    }
    /**
     * result is the reply code the pending handler waits for, for example RESULT_ACTIVATE for
     * ACTION_ACTIVATE.
     */
    public void setAction(String action_, int result){
        action = action_;
        resultCode = result;
    }

    @Override
    protected void onTimeout() {
        Logger.logWithTag(logTag, "onTimeouted : ");
        ServerManager manager = (ServerManager) serverManager.get();
        // Unregistering before reporting false means a reply arriving after the timeout no longer
        // reaches this task.
        if ( manager != null) manager.removePending(responseHandler);
        sendResult(false);
    }
}
