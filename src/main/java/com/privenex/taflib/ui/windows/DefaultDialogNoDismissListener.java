/*
 * Click handler that calls notifyStart on the TafDefaultDialog with the target dialog and, unlike
 * the primary and secondary handlers, leaves that dialog open.
 */
package com.privenex.taflib.ui.windows;

import android.app.Dialog;
import android.view.View;

class DefaultDialogNoDismissListener implements android.view.View.OnClickListener {
	final DefaultDialogBuilder builder;
	final TafDefaultDialog dialog;
	final Dialog targetDialog;
	DefaultDialogNoDismissListener(final DefaultDialogBuilder builder,
			final TafDefaultDialog dialog,
			final Dialog targetDialog) {
		this.builder = builder;
		this.dialog = dialog;
		this.targetDialog = targetDialog;
	}

	@Override
	public void onClick(final View view) {
		dialog.notifyStart(targetDialog);
	}
}
