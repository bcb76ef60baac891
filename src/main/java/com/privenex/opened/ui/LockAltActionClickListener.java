/*
 * Click listener that asks the lock activity to validate the entered password.
 */
package com.privenex.opened.ui;

import android.view.View;

class LockAltActionClickListener implements View.OnClickListener {
	final LockActivity activity;

	LockAltActionClickListener(LockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.validatePassword();
	}
}
