package com.privenex.opened.db;

import com.privenex.opened.types.LogEventType;

import java.util.Calendar;

/**
 * One recorded alarm: when it happened, its event and the path of its photo ("" when none).
 */
public class Alarm {
    long alarmId;
    private Calendar alarmDate;
    private LogEventType event;
    private String photoPath;

    public Alarm(Calendar alarmDate, LogEventType event, String photoPath) {
        this.alarmDate = alarmDate;
        this.event = event;
        this.photoPath = photoPath;
    }

    public long getAlarmId() {
        return alarmId;
    }

    public Calendar getAlarmDate() {
        return alarmDate;
    }

    public LogEventType getEvent() {
        return event;
    }

    public void setEvent(LogEventType event) {
        this.event = event;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
