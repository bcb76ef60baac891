/*
 * Tells whether the camera with a given id faces the front, using the legacy Camera API's
 * CameraInfo lookup.
 */
package com.privenex.taflib.util;

import android.hardware.Camera;

public class CameraUtils {
	public static String TAG = CameraUtils.class.getSimpleName();

	private static int cachedCameraId = -1;
	public static boolean isFrontCamera(int id){
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
	    Camera.getCameraInfo(id, cameraInfo);
	    return (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
	}
}
