/*
 * Singleton that arms light monitoring while the screen is off. start() acquires a partial wake
 * lock, registers receivers for screen broadcasts and alarm actions, and starts AlarmService;
 * stop() undoes these. Screen off schedules the light controller to start, a confirmed
 * dark-to-light flip launches ScreenOnActivity once per idle period, and user presence stops the
 * sensor and may stop the current alarm. state is read and written under this object's lock, which
 * SensorStopTask also takes.
 */
package com.privenex.opened.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;

import com.privenex.opened.App;
import com.privenex.opened.event.LogUpdatedEvent;
import com.privenex.opened.ui.ScreenOnActivity;
import com.privenex.taflib.util.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Coordinates the light sensor, the screen state broadcasts and the alarm service.
 */
public class ScreenLightManager {
    private static ScreenLightManager instance;
    public static String TAG = ScreenLightManager.class.getSimpleName();

    /**
     * Package-visible so SensorStopTask can return the manager to idle; only idle allows
     * launchScreenOnActivity.
     */
    static int STATE_IDLE = 0;
    private static int STATE_ACTIVE = 1;
    private static int STATE_DISABLED = 2;


    /**
     * 2000 ms of darkness and 1500 ms of brightness before the light controller confirms a
     * transition.
     */
    private static long DARK_DELAY_MS = 1000 + 1000;
    private static long BRIGHT_DELAY_MS = 1000 + 500;


    Context context;
    AlarmNotifier guard;


    BroadcastReceiver screenReceiver;
    IntentFilter screenFilter;

    LightSensorController lightController;
    private LightStateListener lightListener;

    boolean screenOnRequested;

    List pendingActions;
    AlarmWakefulReceiver alarmReceiver;

    /* ===============================================
     *                   Handler
     * ===============================================  */
    protected volatile HandlerThread handlerThread;
    protected volatile Handler handler;


    /* ===============================================
     *                   State
     * ===============================================  */
    int state;
    /**
     * Lets stop() unregister the receivers only when start() registered them, and makes repeated
     * start() calls return early.
     */
    boolean started = false;



    /* ===============================================
     *                   Wake Lock
     * ===============================================  */

    private PowerManager.WakeLock wakeLock = null;



    public static ScreenLightManager getInstance()
    {
        if (instance == null) {
            instance = new ScreenLightManager(App.getContext());
        }
        return instance;
    }



    /**
     * lightListener must exist before initialize() hands it to the light controller.
     */
    private ScreenLightManager(Context context)
    {
        this.lightListener = new ScreenLightListener(this);
        this.screenReceiver = new ScreenStateReceiver(this);

        this.context = context;
        initialize();
    }






    private void initialize()
    {
        lightController = new LightSensorController(context);
        lightController.addListener(lightListener);
        lightController.setDarkDelay(DARK_DELAY_MS);
        lightController.setBrightDelay(BRIGHT_DELAY_MS);


        guard = new AlarmNotifier(context);

        pendingActions = new ArrayList();

        screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);

        alarmReceiver = new AlarmWakefulReceiver();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off, so sensor events and
        // posted tasks keep being processed; start() acquires it and stop() releases it.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);

        state = STATE_IDLE;
    }




    public void clearRequest()
    {
        screenOnRequested = false;
    }

    synchronized public boolean start()
    {
        try{
            if (started) return true;

            clearRequest();

            handlerThread = new HandlerThread("");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());

            // Acquire the CPU partial wake lock
            wakeLock.acquire();
            // Screen on and off broadcasts are only delivered to receivers registered at runtime,
            // not to manifest ones.
            context.registerReceiver(screenReceiver, screenFilter);

            AlarmService.begin();
            context.registerReceiver(alarmReceiver, AlarmService.createFilter());

            started = true;
            return true;
        }
        catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    synchronized public void stop()
    {
        AlarmService.end();

        guard.cancel();
        // Discards a SensorStartTask still waiting out its delay before the thread's looper is
        // quit.
        handler.removeCallbacksAndMessages(null);
        handlerThread.getLooper().quit();

        wakeLock.release();
        if (started) {
            context.unregisterReceiver(screenReceiver);
            context.unregisterReceiver(alarmReceiver);
        }
        started = false;
    }


    public AlarmNotifier getGuard()
    {
        return guard;
    }

    public void sendAlarmBroadcast() {
        if (!AlarmService.isAlarmActive()) {
            Intent intent = new Intent(AlarmService.ACTION_START);
            context.sendBroadcast(intent);
        }
    }

    synchronized public void launchScreenOnActivity()
    {
        // Only one launch per idle period: once active, further bright transitions are ignored
        // until scheduleSensorStart() or SensorStopTask sets idle again.
        if (state != STATE_IDLE) {
            Logger.logWithTag(TAG, "state not ready");
            return;
        }

        screenOnRequested = true;

        Intent i =new Intent(context, ScreenOnActivity.class);
        // Required to start an activity from a context that is not an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        state =STATE_ACTIVE;
    }


    synchronized public void scheduleSensorStart()
    {

        SensorStartTask task = new SensorStartTask(this);
        // The light controller starts 500 ms after the screen goes off, on this manager's handler
        // thread.
        handler.postDelayed(task, 500);

        // Returns to idle right away, so the first confirmed bright transition after this can
        // launch the activity.
        state = STATE_IDLE;
    }


    synchronized public void onUserPresent() {
        // Blocks launches at once; the posted SensorStopTask resets idle after stopping the
        // sensor.
        state = STATE_ACTIVE;

        handler.post(new SensorStopTask(this));

        // A counting-down alarm is stopped only when the unlock preference is set, and that case
        // also posts a sticky LogUpdatedEvent; otherwise a ringing alarm is stopped.
        if (App.getPrefs().isCancelAlarmOnScreenUnlock()
                && AlarmService.isCountingDown()) {
                AlarmService.stopCurrentAlarm();
                EventBus.getDefault().postSticky(new LogUpdatedEvent());


        } else if (AlarmService.isRinging()) {
            AlarmService.stopCurrentAlarm();
        }
    }



}
