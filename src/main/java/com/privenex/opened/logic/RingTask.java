package com.privenex.opened.logic;

class RingTask implements Runnable {
    final AlarmService service;

    RingTask(AlarmService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.ring();
    }
}
