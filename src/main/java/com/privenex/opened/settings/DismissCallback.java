/*
 * Dismiss hook with an empty onDismiss; subclasses override it to react when a dialog closes.
 */
package com.privenex.opened.settings;

import android.content.DialogInterface;

public class DismissCallback {
    public void onDismiss(DialogInterface dialog){}
}
