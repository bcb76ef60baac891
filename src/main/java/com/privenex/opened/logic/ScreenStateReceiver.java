/*
 * Routes the screen broadcasts that ScreenLightManager registers it for: screen off schedules the
 * light sensor start, user present stops it and handles the alarm, and screen on is ignored.
 */
package com.privenex.opened.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privenex.taflib.util.Logger;

class ScreenStateReceiver extends BroadcastReceiver {
    final ScreenLightManager manager;

    ScreenStateReceiver(ScreenLightManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Logger.logWithTag(ScreenLightManager.TAG, "onReceive : " + action);

        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            manager.scheduleSensorStart();
        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            // nothing to do when the screen turns on
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            // ACTION_USER_PRESENT arrives once the keyguard is dismissed.
            manager.onUserPresent();
        }
    }
}
