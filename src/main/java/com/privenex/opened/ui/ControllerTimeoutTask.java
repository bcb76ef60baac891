package com.privenex.opened.ui;

import com.privenex.opened.server.StateListener;

import java.lang.ref.WeakReference;

/**
 * Forwards state changes to the fragment, as long as it is still alive.
 */
class ControllerTimeoutTask extends StateListener {
	/**
	 * Weak, so this listener never keeps the fragment alive; once the fragment is collected, state
	 * changes are dropped.
	 */
	WeakReference controllerRef;
	
	public ControllerTimeoutTask(ActivationFragment controller) {
		super();
		this.controllerRef =  new WeakReference(controller);
	}

	@Override
	public void onStateChanged(int state) {
		// get() returns null after collection, hence the check.
		ActivationFragment controller = (ActivationFragment) controllerRef.get();
		if(controller != null)
			controller.notifyState();
	}
}
