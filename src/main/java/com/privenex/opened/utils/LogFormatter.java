package com.privenex.opened.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.privenex.opened.R;
import com.privenex.opened.types.LogEventType;

import java.util.Calendar;

/**
 * Texts of a log entry, in the device's own date and time formats.
 */
public class LogFormatter {

    public static String formatDate(Context context, Calendar date) {
        return DateFormat.getDateFormat(context).format(date.getTime());
    }

    public static String formatTime(Context context, Calendar date) {
        return DateFormat.getTimeFormat(context).format(date.getTime());
    }

    public static String getEventLabel(Context context, LogEventType event) {
        if (event == LogEventType.ALARM)
            return context.getString(R.string.uiLog_event_alarm);
        if (event == LogEventType.CANCELLED)
            return context.getString(R.string.uiLog_event_Canceled);
        return context.getString(R.string.uiLog_event);
    }
}
