/*
 * Stops the light controller, then sets the manager back to idle under its lock so a later bright
 * transition can launch the activity again.
 */
package com.privenex.opened.logic;

class SensorStopTask implements Runnable {
    final ScreenLightManager manager;

    SensorStopTask(ScreenLightManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.lightController.stop();
        synchronized (manager) {
            manager.state = ScreenLightManager.STATE_IDLE;
        }
    }
}
