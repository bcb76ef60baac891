/*
 * Builds the ongoing notification that the service shows in the foreground. buildNotification sets
 * a tap intent that brings cls to the front, plus icon, title, priority and color. It then hands
 * the builder to applyNotificationTheme, which only computes and logs whether a dark theme
 * applies. isDarkTheme starts from an API-level default and overrides it with the status bar
 * brightness when that can be read.
 */
package com.privenex.opened.server;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.privenex.opened.utils.StatusBarHelper;
import com.privenex.taflib.util.Logger;

public class NotificationHelper {
    public static String TAG = NotificationHelper.class.getSimpleName();
    /**
     * Added to the notification id to form the PendingIntent request code, for example 1000 + 1 =
     * 1001.
     */
    static int REQUEST_CODE_BASE = 1000;


    /**
     * Builds an ongoing service notification with the specified parameters
     *
     * @param context   context to draw the notification
     * @param iconResId icon drawable resource ID
     * @param text      notification text
     */
    public static Notification buildNotification(Context context, int iconResId, String text, Class cls, Class serviceClass, int priority, int color){

        // Fixed id, so every notification built here shares one PendingIntent request code.
        final int notificationId = 1;

        Intent resultIntent = new Intent(context, cls);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of cls at the top of the task
        // instead of stacking a new one.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_UPDATE_CURRENT keeps the existing PendingIntent and replaces its extras with those
        // of resultIntent.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(context, REQUEST_CODE_BASE + notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(iconResId)
                    .setPriority(priority)
                    .setContentIntent(resultPendingIntent)
                    .setContentTitle(text)
                    .setOngoing(true)
                    .setColor(color);

        applyNotificationTheme(context, builder, serviceClass);

        return builder.build();
    }


    private static void applyNotificationTheme(Context context,  NotificationCompat.Builder mBuilder, Class serviceClass){

        boolean useDarkThemeNotification = isDarkTheme(context);
        Logger.log("useDarkThemeNotification : "+useDarkThemeNotification);


    }

    private static boolean isDarkTheme(Context context){
        boolean result;
        // Default is true below Lollipop and false from Lollipop on; it is kept if reading the
        // brightness throws.
        result = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;

        try {
            int statusBarBrightness = StatusBarHelper.getStatusBarBrightness(context);
            // Brightness above 125 counts as dark: 126 gives true and 125 gives false.
            result =   statusBarBrightness > 125;
        } catch (Exception e) {
            Logger.logException(e);
        }
        return  result;
    }
}
