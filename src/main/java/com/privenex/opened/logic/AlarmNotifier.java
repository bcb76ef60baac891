package com.privenex.opened.logic;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.privenex.opened.MainActivity;
import com.privenex.opened.R;
import com.privenex.opened.server.NotificationHelper;

/**
 * The notification shown while an alarm counts down or rings; it opens MainActivity.
 */
public class AlarmNotifier {
    static int NOTIFICATION_ID = 2;

    private Context context;
    private NotificationManager manager;

    public AlarmNotifier(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void show(String text) {
        Notification notification = NotificationHelper.buildNotification(context, R.mipmap.ic_launcher, text,
                MainActivity.class, AlarmService.class, Notification.PRIORITY_MAX,
                context.getResources().getColor(R.color.lightTheme_logAlarm));
        manager.notify(NOTIFICATION_ID, notification);
    }

    public void cancel() {
        manager.cancel(NOTIFICATION_ID);
    }
}
