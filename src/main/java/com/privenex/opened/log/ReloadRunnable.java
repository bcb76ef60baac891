/*
 * Posted by LogFragment.reload so the adapter redraws its rows on the handler's thread.
 */
package com.privenex.opened.log;

class ReloadRunnable implements Runnable{
    final LogFragment fragment;
    ReloadRunnable(LogFragment _fragment){
        fragment = _fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
