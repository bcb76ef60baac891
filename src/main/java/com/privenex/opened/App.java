package com.privenex.opened;

import android.app.Application;
import android.content.Context;

import com.privenex.opened.db.AlarmStore;
import com.privenex.opened.settings.AppPrefs;
import com.privenex.taflib.util.AppContext;

public class App extends Application {

    public static String supportEmail = "support@privenex.com";
    /**
     * Forces pro on in ProFeatureDialogs.setProEnabled; nothing sets it.
     */
    public static boolean testMode = false;

    private static App instance;
    private static AlarmStore alarmStore;
    private static boolean pendingHelp = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Logger reads AppContext, so it is set before anything logs.
        AppContext.init(this);
        if (getPrefs().isFirstTime())
            getPrefs().resetDefaults();
        alarmStore = new AlarmStore(this);
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static AppPrefs getPrefs() {
        return AppPrefs.getInstance(instance);
    }

    public static AlarmStore getAlarmStore() {
        return alarmStore;
    }

    /**
     * The pro flag; it starts unpaid and follows the billing helper's answers.
     */
    public static boolean isPendingHelp() {
        return pendingHelp;
    }

    public static void setPendingHelp(boolean pro) {
        pendingHelp = pro;
    }
}
