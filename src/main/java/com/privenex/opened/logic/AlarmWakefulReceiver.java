/*
 * Relays each broadcast it receives to AlarmService. A new explicit service intent carries over
 * the broadcast's action and is started with startWakefulService, which holds a wake lock until
 * the service completes it.
 */
package com.privenex.opened.logic;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.privenex.taflib.util.Logger;

/**
 *
 * Forwards received broadcasts to the {@link AlarmService} as wakeful service intents.
 *
 */
public class AlarmWakefulReceiver
        extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.logWithTag("WakefulAlarmReceiver " ,"onReceive "+intent.getAction());
        Intent serviceIntent = new Intent(context, AlarmService.class);

        // Only the action is copied; extras and data of the incoming intent are not passed on.
        serviceIntent.setAction(intent.getAction());

        Logger.logWithTag("SimpleWakefulReceiver",
                "Starting service @ " + SystemClock.elapsedRealtime());

        startWakefulService(context, serviceIntent);

    }
}
