/*
 * Runnable that turns on the orientation sensor of the given OrientationManager, so that
 * addListener can start it on a new thread.
 */
package com.privenex.taflib.orientation;

class EnableRunnable implements Runnable {
    final OrientationManager manager;
    EnableRunnable(OrientationManager m){
        manager = m;
    }
    public void run(){
        manager.sensor.enable();
    }
}
