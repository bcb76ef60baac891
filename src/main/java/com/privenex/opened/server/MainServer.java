/*
 * Runs as a started Android service that switches a ScreenLightManager watcher on and off on
 * request. Each onStartCommand intent carries an action and may carry a ResultReceiver.
 * processAction handles the action on a new thread and dispatches to activate, deactivate or
 * stopping the service. Every state change goes through setState, which updates the static active
 * flag and broadcasts the state to the registered receivers. activate and deactivate also reply to
 * the requesting receiver with a success flag, and a foreground notification is shown while the
 * watcher runs.
 */
package com.privenex.opened.server;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.privenex.opened.MainActivity;
import com.privenex.opened.R;
import com.privenex.opened.logic.ScreenLightManager;
import com.privenex.opened.pro.ProFeatureDialogs;
import com.privenex.taflib.util.DisplayUtils;
import com.privenex.taflib.util.Logger;
import com.privenex.taflib.util.ResourceUtils;
import com.privenex.taflib.util.UiMessages;

import java.util.concurrent.CopyOnWriteArrayList;

public class MainServer  extends Service {
    public static String TAG = MainServer.class.getSimpleName();

    /**
     * State codes broadcast to clients under EXTRA_STATE. Only STATE_ACTIVE sets the active flag.
     * This class itself sets only STARTING, ACTIVE and STOPPING.
     */
    public static int STATE_UNKNOWN = -1;
    public static int STATE_IDLE = 0;
    public static int STATE_STARTING = 1;
    public static int STATE_WAITING = 2;
    public static int STATE_FAILED = 3;
    public static int STATE_ACTIVE = 4;
    public static int STATE_STOPPING = 5;


    /**
     * Intent actions compared in processAction. ACTION_SETTINGS has no branch there, so
     * processAction returns false for it.
     */
    public static String ACTION_DEACTIVATE   = "gestorControl.action.deactivate";
    public static String ACTION_ACTIVATE   = "gestorControl.action.activate";
    public static String ACTION_LOAD    = "gestorControl.action.load";
    public static String ACTION_UNLOAD   = "gestorControl.action.unload";
    public static String ACTION_SETTINGS   = "gestorControl.action.settings";

    /**
     * Extra keys: the caller's receiver in the start intent, the boolean success flag in replies,
     * and the state int in broadcasts.
     */
    public static String EXTRA_RECEIVER   = "dataReceiver";
    public static String EXTRA_RESULT    = "dataResult";
    public static String EXTRA_STATE   = "dataState";
    /**
     * Result codes sent to receivers. RESULT_STATE marks a state broadcast; RESULT_ACTIVATE and
     * RESULT_DEACTIVATE answer the matching requests.
     */
    public static int RESULT_STATE = 0;
    public static int RESULT_LOADED = 1;
    public static int RESULT_UNLOADED = 2;
    public static int RESULT_ACTIVATE = 3;
    public static int RESULT_DEACTIVATE = 4;

    /**
     * True from initialize until onDestroy; volatile so other threads see the change.
     */
    public static volatile boolean running = false;
    /**
     * Static so ServerManager.isActive can read it without a service instance; written only by
     * setState.
     */
    protected static boolean active = false;

    protected int state;

    protected Context context;
    Intent lastIntent;
    protected ServerActionCallback callback;
    ScreenLightManager watcher;
    /**
     * ResultReceivers that get every state broadcast. Copy-on-write lets broadcastState iterate
     * while another thread adds a receiver.
     */
    protected CopyOnWriteArrayList receivers;


    protected volatile Handler mainHandler;
    protected volatile Handler workerHandler;

    protected volatile HandlerThread thread;

    /**
     * Last seen display rotation in degrees, compared against in onConfigurationChanged.
     */
    protected int orientation;
//==============================================================================================
//		CLASS METHODS
//==============================================================================================
    public static boolean isActive(){
        // Reflects the last setState on the service; false until an activation reaches
        // STATE_ACTIVE.
        return  active;
    }


//==============================================================================================
//		OVERRIDEN METHODS
//==============================================================================================
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so clients reach it only through start
        // intents and ResultReceivers.
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only a rotation change triggers onConfigChanged, for example 0 to 90 degrees. Other
        // configuration changes leave it untouched.
        int orientation_ = DisplayUtils.getRotationDegrees(context);

        System.out.println(TAG + " : onConfigurationChanged");
        if ( orientation_ != orientation ){
            orientation = orientation_;
            onConfigChanged();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logWithTag(TAG, "onCreate");

        context = getApplicationContext();
        initialize();

        orientation = DisplayUtils.getRotationDegrees(context);
    }

    @Override
    public void onDestroy() {
        Logger.logWithTag(TAG, "onDestroy");

        // Queued handler work is dropped and the worker looper quit before deactivation, so
        // nothing queued runs against the destroyed service.
        mainHandler.removeCallbacksAndMessages(null);
        workerHandler.removeCallbacksAndMessages(null);
        thread.getLooper().quit();

        // Passing null turns the watcher and notification off without sending any reply.
        if ( active ){
            deactivate(null);
        }

        // Receivers are cleared only after deactivate, so its STOPPING broadcast still reaches
        // them.
        receivers.clear();

        running = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // intent == null, when the service is killed by the system (OOM)
        // and START_STICKY is returned in a previous call to onStartCommand
        if ( intent == null ){
            Logger.logWithTag(TAG, "onStartCommand   intent is null");
            return START_STICKY;
        }
        Logger.logWithTag(TAG, "onStartCommand   action : " + intent.getAction());

        lastIntent = intent;

        String action = intent.getAction();

        // Null when the intent has no EXTRA_RECEIVER extra; processAction accepts a null receiver.
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);

        try{
            // A null action is only logged, and the service still asks to be restarted via
            // START_STICKY.
            if ( action == null  ){
                throw new Exception("Action is null");
            }
            // Each command gets its own thread, so commands can overlap. activate and deactivate
            // are synchronized, so they do not interleave with each other.
            new Thread(new ActionRunnable(this, action, receiver)).start();
        }
        catch ( Exception e ){
            Logger.logPairWithFile(TAG, "onStartCommand", e.getMessage());
        }

        return START_STICKY;
    }

    private void broadcastState(int state){
        Bundle b = new Bundle();
        b.putInt(EXTRA_STATE, state);

        // Each receiver gets RESULT_STATE with the same bundle. With an empty list nothing is
        // sent.
        for ( Object obj : receivers ){
            ((ResultReceiver)obj).send(RESULT_STATE, b);
        }
    }


    /**
     * Synchronized so state and active change together. active is true only for STATE_ACTIVE; for
     * example, STATE_STOPPING clears it.
     */
    private synchronized void setState(int state){
        this.state = state;
        if ( this.state == STATE_ACTIVE){
            active = true;
        }else{
            active = false;
        }

        broadcastState(state);
    }

//==============================================================================================
//		METHODS
//==============================================================================================

    private void initialize() {
        running = true;

        prepare();

        thread = new HandlerThread("");
        thread.start();
        workerHandler = new Handler(thread.getLooper());
        // Handler() binds to the looper of the calling thread, here the one running onCreate.
        mainHandler = new Handler();


        // The list must exist before setState below, because setState broadcasts to it.
        receivers = new CopyOnWriteArrayList();
        callback = new ServerActionCallback(this);
        watcher = ScreenLightManager.getInstance();
        // The list is still empty here, so no receiver gets this STARTING broadcast.
        setState(STATE_STARTING);
    }

    void prepare(){

    }

    public synchronized  void onReceiverAdded(final ResultReceiver receiver){

    }

    /**
     * The reply bundle holds only EXTRA_RESULT; the result code tells the caller which request it
     * answers. receiver must not be null.
     */
    protected void sendResult(ResultReceiver receiver, int result, boolean r){
        Bundle b = new Bundle();
        b.putBoolean(EXTRA_RESULT, r);
        receiver.send(result, b);
    }

    protected void onAction(String action){
    }

    protected boolean processAction(String action, final ResultReceiver receiver){
        Logger.log("processAction : "+action);


        // A receiver joins the broadcast list only while the list is empty. Later callers still
        // get direct replies from activate and deactivate, but no broadcasts unless added through
        // addReceiver.
        if ( receiver != null && receivers.size() == 0) {
            addReceiver(receiver);
        }

        if ( action.equals(ACTION_LOAD) ) {
            onReceiverAdded(null);
            return  true;
        }else if ( action.equals(ACTION_UNLOAD)) {
            // Deactivates without a reply, then stopSelf leads to onDestroy.
            deactivate(null);
            stopSelf();
            return  true;
        }else if ( action.equals(ACTION_ACTIVATE)) {
            activate(receiver);
            return  true;
        }else if ( action.equals(ACTION_DEACTIVATE)) {
            deactivate(receiver);
            return  true;
        }

        // Unknown actions, including ACTION_SETTINGS, return false. ActionRunnable ignores this
        // value.
        return false;
    }

    /**
     * Shows the foreground notification first, then starts the watcher. A false from watcher.start
     * becomes an exception, so both failure paths remove the notification and show a toast. The
     * finally block replies in every case with the flag, which is true only when the watcher
     * started.
     */
    public synchronized boolean activate(ResultReceiver receiver) {
        boolean result = false;
        try {
            startForegroundNotification();
            if (watcher.start()) {
                result = true;
            }else{
                throw new Exception("Failed to start the watcher");
            }

            setState(STATE_ACTIVE);
        } catch (Exception e) {
            Logger.logException(e);
            stopForeground(true);
            UiMessages.showToastSafely(context, ResourceUtils.getString(context, R.string.msg_error_activationFailed));
        }
        finally {
            if ( receiver != null) sendResult(receiver, RESULT_ACTIVATE,result);
        }
        return result;
    }

    public void onConfigChanged(){

    }

    /**
     * Stops the watcher, drops the notification, then broadcasts STOPPING rather than IDLE. The
     * flag stays false only if one of those steps throws. The finally block replies whenever a
     * receiver was passed.
     */
    public synchronized void deactivate(ResultReceiver receiver) {
        boolean result = false;
        try {
            watcher.stop();
            stopForeground(true);
            result = true;
            setState(STATE_STOPPING);
        } catch (Exception e) {
            Logger.logException(e);
        }
        finally{
            if ( receiver != null) sendResult(receiver, RESULT_DEACTIVATE,result);
        }
    }

    protected Notification createNotification(){
        // Tapping opens MainActivity. The title is the app name, the priority is minimum, and the
        // color is the light theme's primary color.
        return NotificationHelper.buildNotification(context, R.mipmap.ic_launcher,
                ProFeatureDialogs.getAppName(context), MainActivity.class, MainServer.class,Notification.PRIORITY_MIN,
                context.getResources().getColor(R.color.lightTheme_primary));
    }

    public void addReceiver(ResultReceiver resultReceiver) {
        receivers.add(resultReceiver);
    }

    protected void startForegroundNotification(){
        // Uses a fixed id of 1, so repeated activations reuse one foreground notification.
        startForeground(1, createNotification());
    }
}
