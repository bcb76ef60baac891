/*
 * Click listener that makes the lock activity delete the last entered digit.
 */
package com.privenex.opened.ui;

import android.view.View;

class LockActionClickListener implements View.OnClickListener {
	final LockActivity activity;

	LockActionClickListener(LockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteLastDigit();
	}

}
