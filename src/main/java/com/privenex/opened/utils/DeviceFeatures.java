package com.privenex.opened.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.privenex.taflib.util.CameraUtils;

public class DeviceFeatures {

    public static boolean hasLightSensor(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sm != null && sm.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
    }

    public static boolean hasTelephony(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * The id of the first front camera, or -1.
     */
    public static int getFrontCameraId() {
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            if (CameraUtils.isFrontCamera(id))
                return id;
        }
        return -1;
    }

    public static boolean hasFrontCamera(Context context) {
        return getFrontCameraId() >= 0;
    }
}
