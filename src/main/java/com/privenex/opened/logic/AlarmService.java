package com.privenex.opened.logic;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.privenex.opened.App;
import com.privenex.opened.R;
import com.privenex.opened.db.Alarm;
import com.privenex.opened.event.LogUpdatedEvent;
import com.privenex.opened.types.LogEventType;
import com.privenex.opened.utils.DeviceFeatures;
import com.privenex.taflib.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import de.greenrobot.event.EventBus;

/**
 * Runs the alarm. While protection is on (begin), ACTION_START counts down the alarm delay, then
 * the alarm rings: the tone, the photo, the email and SMS, and an ALARM entry in the log.
 */
public class AlarmService extends Service {
    public static String TAG = AlarmService.class.getSimpleName();
    public static final String ACTION_START = "com.privenex.opened.action.START_ALARM";

    private static final int STATE_IDLE = 0;
    private static final int STATE_COUNTING_DOWN = 1;
    private static final int STATE_RINGING = 2;

    private static boolean begun = false;
    private static int state = STATE_IDLE;
    /**
     * The service that runs the active alarm, null while none is active.
     */
    private static AlarmService current;

    private Handler handler;
    private RingTask ringTask;
    private AlarmPlayer player;
    private AlarmNotifier notifier;
    private Camera camera;

    public static synchronized void begin() {
        begun = true;
    }

    public static synchronized void end() {
        begun = false;
        stopCurrentAlarm();
    }

    public static IntentFilter createFilter() {
        return new IntentFilter(ACTION_START);
    }

    public static synchronized boolean isAlarmActive() {
        return state != STATE_IDLE;
    }

    public static synchronized boolean isCountingDown() {
        return state == STATE_COUNTING_DOWN;
    }

    public static synchronized boolean isRinging() {
        return state == STATE_RINGING;
    }

    /**
     * A countdown stops and is logged as CANCELLED; a ringing alarm goes quiet.
     */
    public static synchronized void stopCurrentAlarm() {
        if (current == null)
            return;
        current.handler.removeCallbacks(current.ringTask);
        if (state == STATE_COUNTING_DOWN)
            App.getAlarmStore().addAlarm(new Alarm(Calendar.getInstance(), LogEventType.CANCELLED, ""));
        current.player.release();
        current.notifier.cancel();
        state = STATE_IDLE;
        current.stopSelf();
        current = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        ringTask = new RingTask(this);
        player = new AlarmPlayer(this);
        notifier = new AlarmNotifier(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Logger.logWithTag(TAG, "onStartCommand " + intent.getAction());
            if (ACTION_START.equals(intent.getAction()))
                startCountdown();
            AlarmWakefulReceiver.completeWakefulIntent(intent);
        }
        synchronized (AlarmService.class) {
            if (current != this)
                stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    private void startCountdown() {
        synchronized (AlarmService.class) {
            if (!begun || current != null)
                return;
            current = this;
            state = STATE_COUNTING_DOWN;
        }
        notifier.show(getString(R.string.uiAlarm_countdown));
        handler.postDelayed(ringTask, App.getPrefs().getAlarmDelay() * 1000);
    }

    void ring() {
        synchronized (AlarmService.class) {
            if (current != this || state != STATE_COUNTING_DOWN)
                return;
            state = STATE_RINGING;
        }
        notifier.show(getString(R.string.uiAlarm_ringing));
        if (App.getPrefs().isActivateAlarmTone())
            player.playPreset(App.getPrefs().getAlarmTone());
        takePicture();
    }

    /**
     * The photo is a pro feature, taken with the front camera.
     */
    private void takePicture() {
        int cameraId = DeviceFeatures.getFrontCameraId();
        if (!App.getPrefs().isTakePicture() || !App.isPendingHelp() || cameraId < 0) {
            onAlarmDone("");
            return;
        }
        try {
            camera = Camera.open(cameraId);
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            camera.takePicture(null, null, new PhotoCallback(this));
        } catch (Exception e) {
            Logger.logException(e);
            releaseCamera();
            onAlarmDone("");
        }
    }

    void onPictureTaken(byte[] data) {
        String photoPath = "";
        try {
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File file = new File(dir != null ? dir : getFilesDir(), "alarm_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            photoPath = Uri.fromFile(file).toString();
        } catch (Exception e) {
            Logger.logException(e);
        }
        releaseCamera();
        onAlarmDone(photoPath);
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    private void onAlarmDone(String photoPath) {
        App.getAlarmStore().addAlarm(new Alarm(Calendar.getInstance(), LogEventType.ALARM, photoPath));
        EventBus.getDefault().postSticky(new LogUpdatedEvent());
        new Thread(new MessageTask(getApplicationContext(), photoPath)).start();
    }

    @Override
    public void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
