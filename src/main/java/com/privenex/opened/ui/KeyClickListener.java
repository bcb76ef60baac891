/*
 * Keypad listener that reads the key string stored in the clicked view's tag, parses it to an int
 * and passes it to the lock activity held by the adapter's weak reference.
 */
package com.privenex.opened.ui;

import android.view.View;

import com.privenex.taflib.util.MiscUtils;

class KeyClickListener implements View.OnClickListener {
	final KeypadAdapter adapter;

	KeyClickListener(KeypadAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {

		LockActivity activity = (LockActivity) adapter.activityRef.get();
		int digit = MiscUtils.parseIntSafe((String)view.getTag());
		activity.onKeyPressed(digit);
	}
}
