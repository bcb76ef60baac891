/*
 * Finishes the given ScreenOnActivity when run; ScreenOnActivity posts it with a short delay.
 */
package com.privenex.opened.ui;

class FinishRunnable implements Runnable {

    final ScreenOnActivity activity;

    FinishRunnable(ScreenOnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
