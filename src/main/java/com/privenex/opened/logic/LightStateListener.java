/*
 * Receives LightSensorController's confirmed transitions on its handler thread.
 */
package com.privenex.opened.logic;

public interface LightStateListener {
    void onLightOn();
    void onLightOff();
    void onLightCanceled();

}
