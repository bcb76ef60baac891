/*
 * Yes-button listener for the confirm dialog; it runs the owner's onConfirm action, or nothing
 * when that action is null.
 */
package com.privenex.opened.ui;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ConfirmRunnable owner;
    
    ConfirmClickListener(ConfirmRunnable owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    	if(owner.onConfirm != null)
    		owner.onConfirm.run();
    }

}
