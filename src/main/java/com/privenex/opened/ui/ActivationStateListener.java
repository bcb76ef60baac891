package com.privenex.opened.ui;

import com.privenex.opened.server.StateListener;

import java.lang.ref.WeakReference;

/**
 * Forwards state changes to the fragment, as long as it is still alive.
 */
class ActivationStateListener extends StateListener {
	/**
	 * Weak, so this listener never keeps the fragment alive; once the fragment is collected, state
	 * changes are dropped.
	 */
	WeakReference fragmentRef;
	
	public ActivationStateListener(ActivationFragment fragment) {
		super();
		this.fragmentRef =  new WeakReference(fragment);
	}

	@Override
	public void onStateChanged(int state) {
		// get() returns null after collection, hence the check.
		ActivationFragment fragment = (ActivationFragment) fragmentRef.get();
		if(fragment != null)
			fragment.notifyState();
	}
}
