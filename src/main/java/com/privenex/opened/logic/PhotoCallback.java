package com.privenex.opened.logic;

import android.hardware.Camera;

class PhotoCallback implements Camera.PictureCallback {
    final AlarmService service;

    PhotoCallback(AlarmService service) {
        this.service = service;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        service.onPictureTaken(data);
    }
}
