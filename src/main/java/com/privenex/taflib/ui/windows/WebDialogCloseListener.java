/*
 * Click handler for the web dialog's close button that dismisses the dialog it was given.
 */
package com.privenex.taflib.ui.windows;

import android.app.Dialog;
import android.view.View;

class WebDialogCloseListener implements View.OnClickListener {
	final WebDialog owner; final Dialog dialog;
	WebDialogCloseListener(final WebDialog owner, final Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		dialog.dismiss();
	}
}
