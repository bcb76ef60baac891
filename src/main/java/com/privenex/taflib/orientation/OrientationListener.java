/*
 * Receives raw device angles from Android's OrientationEventListener, keeps the latest one and
 * forwards it to OrientationManager, which reads the snapped rotation back through getRotation.
 */
package com.privenex.taflib.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener {

    final OrientationManager manager;
    private int lastOrientation = 0;

    public OrientationListener(OrientationManager manager, Context context, int rate){
        super(context, rate);
        this.manager = manager;
    }
    public int getRotation(){
        return angleToRotation(lastOrientation);
    }

    /**
     * Snaps a degree angle to a quarter turn: 350 or 30 give 0, 100 gives 90, 200 gives 180 and
     * 300 gives 270. Negative values such as -1 fall in the first range and give 0, so every int
     * maps to one of the four values.
     */
    public int angleToRotation(int angle){
        int rotation = 0;

        if (angle > 315 || angle <= 45){
            rotation = 0;
        }else if (angle > 45 && angle <= 135){
            rotation = 90;
        } else if (angle > 135 && angle <= 225){
            rotation = 180;
        } else if (angle > 225 && angle <= 315){
            rotation = 270;
        }
        return rotation;

    }
    @Override
    public void onOrientationChanged(int orientation) {

        // Stored before notifying so that getRotation, which updateOrientation calls back, already
        // sees the new angle.
        lastOrientation = orientation;
        manager.updateOrientation(orientation);
    }
}
