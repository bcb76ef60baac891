/*
 * Click listener that hands any click on its view to the held activity's back-press handling.
 */
package com.privenex.opened.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final FragmentWrapperActivity activity;

	BackClickListener(FragmentWrapperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
