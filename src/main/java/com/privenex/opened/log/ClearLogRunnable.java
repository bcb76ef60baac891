/*
 * Runs once the user confirms clearing the log: it deletes every alarm from the store, then has
 * the fragment reload its list.
 */
package com.privenex.opened.log;

import com.privenex.opened.App;

class ClearLogRunnable implements Runnable{
    final LogFragment fragment;
    ClearLogRunnable(LogFragment _fragment){
        fragment = _fragment;
    }

    @Override
    public void run() {
        App.getAlarmStore().clearAlarms();
        fragment.reload();
    }
}
