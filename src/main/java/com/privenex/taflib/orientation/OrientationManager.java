/*
 * Process-wide singleton that fans device orientation changes out to weakly held
 * OrientationCallback listeners. OrientationListener feeds each raw angle into updateOrientation,
 * which sends onPreRotate every time but onPostRotate and onOrientationChanged only when the
 * snapped rotation differs from the stored one. Adding a listener starts the sensor on a separate
 * thread while enabled is false. Removing a listener that leaves the set empty turns the sensor
 * off.
 */
package com.privenex.taflib.orientation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.SensorManager;

import com.privenex.taflib.types.WeakListenerSet;
import com.privenex.taflib.util.AppContext;

@SuppressLint("NewApi")
public class OrientationManager {
    public static String TAG = OrientationManager.class.getSimpleName();

    private static OrientationManager instance = null;

    private int orientation;

    private Context context;
    private WeakListenerSet listeners;
    OrientationListener sensor;
    boolean enabled;

    private OrientationManager(Context context){

        this.context = context;
        listeners = new WeakListenerSet();
        sensor = new OrientationListener(this, this.context, SensorManager.SENSOR_DELAY_NORMAL);
        orientation = 0;
        enabled = false;
    }

    /**
     * Listeners get onPreRotate with the raw angle, then onPostRotate and onOrientationChanged
     * with the snapped value. The field is updated last, so the old value still arrives as from.
     * Example: stored 0 and angle 100 give rotation 90, so the calls are pre(100), post(90) and
     * changed(0, 90).
     */
    public void updateOrientation(int angle)
    {
        notifyPreRotation(angle);
        int newOrientation = sensor.getRotation();
        if (orientation != newOrientation){
            notifyPostRotation(newOrientation);
            notifyOrientationChanged(orientation, newOrientation);
            orientation = newOrientation;
        }
    }

    public void notifyOrientationChanged(int from, int to){
        // The iterator skips listeners that have been garbage collected and prunes them from the
        // set.
        for (OrientationCallback cb:(Iterable<OrientationCallback>) listeners)
            cb.onOrientationChanged(from, to);
    }

    public void notifyPreRotation(int orientation){
        for (OrientationCallback cb:(Iterable<OrientationCallback>) listeners)
            cb.onPreRotate(orientation);
    }

    public void notifyPostRotation(int orientation){
        for (OrientationCallback cb:(Iterable<OrientationCallback>) listeners)
            cb.onPostRotate(orientation);
    }

    synchronized public void addListener(OrientationCallback listener){
        listeners.add(listener);

        //enable system orientation events if any is there
        Runnable r = new EnableRunnable(this);
        // Each call made while enabled is false starts its own thread to enable the sensor.
        if (!enabled ){
            new Thread(r).start();
        }

    }


    synchronized public void removeListener(OrientationCallback listener){
        listeners.remove(listener);
        // size counts stored references, collected ones included until an iteration prunes them.
        if (listeners.size() <= 0){
            sensor.disable();
            enabled = false;
        }
    }

    /**
     * Reads the sensor's latest angle directly, so between callbacks it can differ from the stored
     * orientation field.
     */
    public int getOrientation(){
        return sensor.getRotation();
    }



    /**
     * Created lazily under the class lock, using the application context from AppContext.
     */
    public synchronized static OrientationManager getInstance(){
        if (instance == null)
            instance = new  OrientationManager(AppContext.getContext());
        return instance;
    }

}
