/*
 * Deferred bright-confirmation callback that keeps the controller's sequence number from posting
 * time, so the controller can discard it when readings changed since.
 */
package com.privenex.opened.logic;

class BrightTimeoutTask implements Runnable {
    final LightSensorController controller;
    final long sequence;

    BrightTimeoutTask(LightSensorController controller, long sequence) {
        this.controller = controller;
        this.sequence = sequence;
    }

    @Override
    public void run() {
        controller.onBrightTimeout(sequence);
    }
}
