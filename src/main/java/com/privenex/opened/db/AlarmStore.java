package com.privenex.opened.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privenex.opened.types.LogEventType;
import com.privenex.taflib.util.MiscUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the recorded alarms in SQLite.
 */
public class AlarmStore extends SQLiteOpenHelper {
    private static final String DB_NAME = "alarms.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "alarms";
    private static final String SCHEMA = "CREATE TABLE alarms ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "date INTEGER NOT NULL, "
            + "event TEXT NOT NULL, "
            + "photo TEXT NOT NULL DEFAULT '')";
    private static final String[] COLUMNS = {"id", "date", "event", "photo"};

    public AlarmStore(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SCHEMA);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static ContentValues toValues(Alarm alarm) {
        ContentValues values = new ContentValues();
        values.put("date", alarm.getAlarmDate().getTimeInMillis());
        values.put("event", alarm.getEvent().name());
        values.put("photo", alarm.getPhotoPath());
        return values;
    }

    private static Alarm fromCursor(Cursor c) {
        Alarm alarm = new Alarm(MiscUtils.toCalendar(c.getLong(1)), LogEventType.valueOf(c.getString(2)), c.getString(3));
        alarm.alarmId = c.getLong(0);
        return alarm;
    }

    /**
     * Stores the alarm and gives it its new id.
     */
    public synchronized long addAlarm(Alarm alarm) {
        alarm.alarmId = getWritableDatabase().insert(TABLE, null, toValues(alarm));
        return alarm.alarmId;
    }

    /**
     * Newest first.
     */
    public synchronized List getAlarms() {
        List alarms = new ArrayList();
        Cursor c = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "date DESC, id DESC");
        try {
            while (c.moveToNext())
                alarms.add(fromCursor(c));
        } finally {
            c.close();
        }
        return alarms;
    }

    /**
     * Null when no alarm has the id.
     */
    public synchronized Alarm getAlarm(long id) {
        Cursor c = getReadableDatabase().query(TABLE, COLUMNS, "id = ?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            return c.moveToFirst() ? fromCursor(c) : null;
        } finally {
            c.close();
        }
    }

    public synchronized void updateAlarm(Alarm alarm) {
        getWritableDatabase().update(TABLE, toValues(alarm), "id = ?", new String[]{String.valueOf(alarm.getAlarmId())});
    }

    public synchronized void removeAlarm(Alarm alarm) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(alarm.getAlarmId())});
    }

    public synchronized void clearAlarms() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
