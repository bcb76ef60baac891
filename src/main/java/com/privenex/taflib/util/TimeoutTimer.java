package com.privenex.taflib.util;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 
 * Implements timer that can be sleep-able by the calling thread .
 * 
 *
 */
public class TimeoutTimer implements Runnable{
	
	public static String TAG = TimeoutTimer.class.getSimpleName();
	
	private long timeoutMillis = 10;
	private Runnable callback = null;
	/**
	 * Cleared by the worker just before it signals. run() checks it under the lock, so a signal
	 * sent before await starts is not waited for.
	 */
	volatile boolean running = false;
	
	ReentrantLock lock = new ReentrantLock();
	Condition condition = lock.newCondition();
	protected void runCallback(){
		if (callback != null)
			callback.run();
	}
	
	/**
	 * Set the timeout value in milliseconds;
	 * @param millis
	 */
	public void setTimeout(long millis){
		timeoutMillis = millis;
	}
	
	protected void onTimeout(){
		
	}

	/**
	 * Cancel the time out and stop the thread.
	 */
	public void cancel(){
		// Interrupts the worker thread, not the thread waiting in run().
		thread.interrupt();
	}
	
	protected void onInterrupted(){
		
	}
	
	/**
	 * The worker holds this timer only weakly. It runs the callback and then signals.
	 */
	private Thread thread = new Thread(new WeakRunnable(this));
	
	
	
	/**
	 * Blocks the caller until the callback finishes or timeoutMillis passes. A thread starts only
	 * once, so each instance can run only once.
	 */
	@Override
	public void run() {
		running = true;
		thread.start();
		try {
		    lock.lock();
			// Wait for the signal for the timeMillis amount of time
		    if ( running ){
				if ( !condition.await(timeoutMillis,TimeUnit.MILLISECONDS) ) {
					// time elapsed and signal not arrived
					onTimeout();
				}
		    }
			
		} catch (InterruptedException e) {
			onInterrupted();
		}
		finally{
            lock.unlock();
            thread.interrupt();
		}

	}
	
}
