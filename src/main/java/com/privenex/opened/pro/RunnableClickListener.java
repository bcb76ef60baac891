/*
 * Adapts a Runnable to a dialog click listener, running it on every click whichever button fired.
 */
package com.privenex.opened.pro;

import android.content.DialogInterface;

final class RunnableClickListener implements DialogInterface.OnClickListener{
    final Runnable action;

    RunnableClickListener(Runnable action){
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.run();
    }
}
