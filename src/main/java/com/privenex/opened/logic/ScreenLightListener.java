/*
 * Bridges light transitions to ScreenLightManager: a confirmed dark-to-light flip asks it to
 * launch ScreenOnActivity, while dark and canceled notifications are only logged.
 */
package com.privenex.opened.logic;

import com.privenex.taflib.util.Logger;

class ScreenLightListener implements LightStateListener {
    final ScreenLightManager manager;

    ScreenLightListener(ScreenLightManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLightOn() {
        Logger.logWithTag(ScreenLightManager.TAG, "");

        // The manager ignores this unless its state is idle.
        manager.launchScreenOnActivity();
    }

    @Override
    public void onLightOff() {
        Logger.logWithTag(ScreenLightManager.TAG, "onLightOff");

    }

    @Override
    public void onLightCanceled() {
        Logger.logWithTag(ScreenLightManager.TAG, "onLightCanceled");

    }
}
