/*
 * Click handler that calls notifyStop on the TafDefaultDialog with the target dialog and then
 * dismisses it, so the notification runs before this handler closes the dialog.
 */
package com.privenex.taflib.ui.windows;

import android.app.Dialog;
import android.view.View;

class DefaultDialogSecondaryListener implements android.view.View.OnClickListener {
	final DefaultDialogBuilder builder;
	final TafDefaultDialog dialog;
	final Dialog targetDialog;
	DefaultDialogSecondaryListener(final DefaultDialogBuilder builder,
			final TafDefaultDialog dialog,
			final Dialog targetDialog) {
		this.builder = builder;
		this.dialog = dialog;
		this.targetDialog = targetDialog;
	}

	@Override
	public void onClick(final View view) {
		dialog.notifyStop(targetDialog);
		targetDialog.dismiss();

	}
}
