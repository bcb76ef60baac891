/*
 * Dialog that hands its lifecycle to a TafBaseDialog.BaseDialogBuilder: onCreate passes the dialog
 * to onDialogCreated, and onStart and onStop forward to onDialogStarted and onDialogStopped, each
 * step logged with TAG.
 */
package com.privenex.taflib.ui.windows;

import android.app.Dialog;
import android.os.Bundle;

import com.privenex.taflib.util.Logger;

public class BaseDialog extends Dialog
{
    TafBaseDialog.BaseDialogBuilder builder;

    public static String TAG = BaseDialog.class.getSimpleName();

    protected BaseDialog(){
        super(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        Logger.logWithTag(TAG, "onCreate");



        // Without a builder the dialog dismisses itself right after creation, so no content is
        // ever set up.
        if(builder == null)
        {
            this.dismiss();
            return;
        }

        builder.onDialogCreated(this);
    }

    @Override
    protected void onStart() {
        Logger.logWithTag(TAG, "onStart");

        // The builder hears of the start before the superclass runs, and of the stop after it.
        if(builder != null) builder.onDialogStarted(BaseDialog.this);
        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();
        Logger.logWithTag(TAG, "onStop");

        if(builder != null) builder.onDialogStopped();

    }



}
