/*
 * Body of TimeoutTimer's worker thread. It holds the timer weakly so the thread does not keep it
 * alive, runs the timer's callback, then clears running and signals the condition the timer waits
 * on.
 */
package com.privenex.taflib.util;

import java.lang.ref.WeakReference;

class WeakRunnable implements Runnable {
	WeakReference ownerRef = null;
	public WeakRunnable(TimeoutTimer owner){
		ownerRef = new WeakReference(owner);
	}
	@Override
	public void run() {
		TimeoutTimer timer = (TimeoutTimer) ownerRef.get();
	    if (timer == null)
	      return;
	    // The callback runs outside the lock and before the signal, so the waiting run() wakes
	    // only after the callback returns.
	    timer.runCallback();
	    
	    timer.lock.lock();
	    // running is cleared under the lock. If run() has not yet checked it, run() skips waiting
	    // entirely instead of missing the signal.
	    timer.running = false;
	    try {
	    	// Signal the waiting thread that time has elapsed
			timer.condition.signal();
		} finally {
			timer.lock.unlock();
		}
	  }
}
