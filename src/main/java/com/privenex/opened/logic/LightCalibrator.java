/*
 * Lowers the controller's dark threshold from averaged lux readings after start(), but only while
 * the screen is off. Each reading below the threshold becomes the new, rounded threshold.
 * Calibration ends after requiredSamples readings, on reaching MIN_THRESHOLD, or once the screen
 * is on.
 */
package com.privenex.opened.logic;

import com.privenex.taflib.util.DisplayUtils;

class LightCalibrator {
    final LightSensorController controller;
    public String TAG;

    int requiredSamples;
    private long sampleCount;
    private boolean calibrating;

    public LightCalibrator(LightSensorController controller) {
        this.controller = controller;
        TAG = LightCalibrator.class.getSimpleName();
        requiredSamples = 3;
    }

    public void start()
    {
        sampleCount = 0;
        calibrating = true;
    }

    public void calibrate(float lux) {
        if (!calibrating) return;

        if (DisplayUtils.isScreenOn(controller.context)){
            // calibration only runs while the screen is off
            stop();
            return;
        }
        sampleCount++;
        // keep the lowest reading as the dark threshold
        if (lux < controller.threshold) {
            // For example, a threshold of 100 and an average of 42.6 give a new threshold of 43.
            controller.threshold = Math.round(lux);
        }

        // A reading of 0.3 rounds to 0, is raised to 1 and ends calibration early.
        if (controller.threshold <= LightSensorController.MIN_THRESHOLD) {
            controller.threshold = LightSensorController.MIN_THRESHOLD;
            stop();
        }
        if (sampleCount >= requiredSamples) stop();
    }

    public void stop()
    {
        calibrating = false;
    }
}
