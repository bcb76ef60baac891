/*
 * Turns light sensor events into delayed light/dark notifications. onSensorChanged averages the
 * latest readings and passes the average to onLuxChanged. That method classifies it against
 * threshold and, on a change of class, posts a timeout task tagged with a new sequence number to a
 * private handler thread. The task confirms the state only if no further change happened during
 * the delay, and listeners hear only real flips of the confirmed state. The same average also
 * feeds the calibrator, which may lower threshold.
 */
package com.privenex.opened.logic;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.privenex.taflib.types.WeakListenerSet;
import com.privenex.taflib.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the light sensor and notifies listeners once the light state has stayed
 * changed for the configured delay.
 */
public class LightSensorController implements SensorEventListener {
    public static String TAG = LightSensorController.class.getSimpleName();

    private static float INITIAL_THRESHOLD = 100.0f;
    static float MIN_THRESHOLD = 1;

    private static long DEFAULT_DARK_DELAY = 1000;
    private static long DEFAULT_BRIGHT_DELAY = 1000;

    /**
     * Averaging window: readings 10, 20, 30, 60 leave 20, 30, 60 in samples and an average of
     * about 36.7.
     */
    private static long SMOOTHING_SAMPLES = 3;

    private static int STATE_UNKNOWN = 0;
    private static int STATE_LIGHT = 1;
    private static int STATE_DARK = 2;
    private static int STATE_CANCELED = 3;



    Context context;
    SensorManager sensorManager;
    Sensor lightSensor;

    boolean running;

    /**
     * Readings strictly below this count as dark; LightCalibrator lowers it after each start().
     */
    float threshold;

    private WeakListenerSet listeners;
    int state;
    private int lastState;
    private long darkDelay;
    private long brightDelay;

    /**
     * Bumped on every class change; a timeout task acts only if its copy still matches.
     */
    long sequence;

    private LightCalibrator calibrator;
    private List samples;

	/* ===============================================
	 *                   Handler
	 * ===============================================  */
    protected volatile HandlerThread handlerThread;
    protected volatile Handler handler;


    public LightSensorController(Context context)
    {
        this.context = context;
        initialize();
    }


    private void initialize()
    {
        reset();

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

        // only when the device has a light sensor
        if (lightSensor != null) {
            threshold = INITIAL_THRESHOLD;
            lightSensor.getMaximumRange();
        }

        listeners = new WeakListenerSet();
        samples = new ArrayList();

        calibrator = new LightCalibrator(this);

    }

    private void reset()
    {
        running = false;
        darkDelay = DEFAULT_DARK_DELAY;
        state = STATE_UNKNOWN;
        // Leaves state at STATE_LIGHT and lastState at STATE_UNKNOWN, so the first reading always
        // counts as a change.
        resetSequence();
    }

    private void resetSequence()
    {
        sequence = 0;
        state = STATE_LIGHT;
        lastState = STATE_UNKNOWN;
    }


    synchronized public void start()
    {
        if (running) return;

        try{

            resetSequence();

            handlerThread = new HandlerThread("");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());

            samples.clear();
            calibrator.start();
            //start listening to light changes
            sensorManager.registerListener(this, lightSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);

            // Set only after registration; if anything throws, it stays false so a later start()
            // tries again.
            running = true;
        }catch (Exception e){
            Logger.logException(e);
        }


    }

    /**
     * Example: confirmed LIGHT, lastState LIGHT, sequence 5, threshold 43. An average of 20 is
     * DARK, so sequence becomes 6 and DarkTimeoutTask(6) is posted after darkDelay. If 50 arrives
     * first, sequence becomes 7 and nothing is posted because LIGHT equals the confirmed state, so
     * task 6 finds a mismatch and does nothing.
     */
    synchronized public void onLuxChanged(float lux)
    {
        int lightState = classify(lux);

        if (lightState == lastState)
            return;
        sequence++;

        if (state != lightState) {
            if (lightState == STATE_DARK) {
                handler.postDelayed(new DarkTimeoutTask(this, sequence), darkDelay);
            } else if (lightState== STATE_LIGHT) {
                handler.postDelayed(new BrightTimeoutTask(this, sequence), brightDelay);
            }
        }
        lastState = lightState;
    }

    /**
     * Maps a state code to the matching callback on every listener; any other code, such as
     * STATE_UNKNOWN, calls nothing.
     */
    public void notifyListeners(int status)
    {
        for (LightStateListener listener : (Iterable<LightStateListener>) listeners) {
            if (status == STATE_DARK) {
                listener.onLightOff();
            } else if (status== STATE_LIGHT) {
                listener.onLightOn();
            } else if (status== STATE_CANCELED) {
                listener.onLightCanceled();
            }
        }
    }


    public void setDarkDelay(long delay)
    {
        this.darkDelay = delay;
    }

    public void addListener( LightStateListener listener)
    {
        listeners.add(listener);
    }


    public int classify(float lux)
    {
        int status = STATE_LIGHT;
        if (lux < threshold) {
            status = STATE_DARK;
        }
        return status;
    }

    synchronized public void stop()
    {
        if (!running) return;

        running = false;
        try {
            sensorManager.unregisterListener(this);
            calibrator.stop();
            // Pending timeout tasks are dropped, so a transition still waiting out its delay is
            // never reported.
            handler.removeCallbacksAndMessages(null);
            handlerThread.getLooper().quit();
        }catch (Exception e){
            Logger.logException(e);
        }
    }


    public void setBrightDelay(long brightDelay) {
        this.brightDelay = brightDelay;
    }

    synchronized public void onDarkTimeout(long sequence)
    {
        if (this.sequence != sequence) return;
        int oldState = state;
        state = STATE_DARK;
        // Listeners hear only a LIGHT-to-DARK flip, called on the handler thread while this
        // controller's lock is held.
        if (oldState == STATE_LIGHT)
            notifyListeners(state);
    }

    synchronized public void onBrightTimeout(long sequence)
    {
        if (this.sequence != sequence) return;
        int oldState = state;
        state = STATE_LIGHT;
        if (oldState == STATE_DARK)
            notifyListeners(state);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // We'll not use this
    }

    /**
     * Gets called every time there is an update to the sensor values.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        // For a light sensor, values[0] is the ambient light in lux; it is stored boxed in the raw
        // list.
        samples.add(event.values[0]);

        if (samples.size() > SMOOTHING_SAMPLES)
            samples.remove(0);

        float sum = 0;
        for (Object sample : samples) {
            sum += (float) sample;
        }
        float average = sum / samples.size();


        // Classification uses the threshold before calibration sees this average: with threshold
        // 100, an average of 60 is DARK, and while calibration runs the threshold then drops to
        // 60.
        onLuxChanged(average);
        calibrator.calibrate(average);
    }


}
