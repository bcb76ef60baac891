/*
 * Starts the light controller from the manager's handler thread once the screen-off delay passes.
 */
package com.privenex.opened.logic;

class SensorStartTask implements Runnable {
    final ScreenLightManager manager;

    SensorStartTask(ScreenLightManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.lightController.start();
    }



}
