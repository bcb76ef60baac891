/*
 * Response handler holding its ServerAsyncTask weakly, so a pending entry never keeps the task
 * reachable.
 */
package com.privenex.opened.server;

import java.lang.ref.WeakReference;

public class ResponseHandler extends BaseResponseHandler {
    protected WeakReference task;

    public ResponseHandler(){
        super();
    }

    public void setTask(ServerAsyncTask task_){
        task = new WeakReference(task_);
    }

}
