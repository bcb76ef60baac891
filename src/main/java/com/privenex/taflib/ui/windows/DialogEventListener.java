/*
 * Base listener with empty show, dismiss and cancel hooks, so a subclass overrides only the events
 * it needs.
 */
package com.privenex.taflib.ui.windows;

import android.app.Dialog;

public class DialogEventListener {

	public void onShow(Dialog dialog) {

	}

	public void onDismiss(Dialog dialog) {

	}

	public void onCancel(Dialog dialog) {

	}

}
