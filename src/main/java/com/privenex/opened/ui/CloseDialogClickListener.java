/*
 * Close-button listener for the help dialog; its empty body leaves only the dialog's standard
 * dismiss-on-click.
 */
package com.privenex.opened.ui;

import android.content.DialogInterface;

class CloseDialogClickListener implements DialogInterface.OnClickListener {
	final HelpDialogFragment dialog;

	CloseDialogClickListener(HelpDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
