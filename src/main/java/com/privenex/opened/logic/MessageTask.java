package com.privenex.opened.logic;

import android.content.Context;
import android.net.Uri;

import com.privenex.opened.App;
import com.privenex.opened.logic.actions.MessageActions;

/**
 * Sends the alarm's email and SMS, as the settings ask, off the main thread.
 */
class MessageTask implements Runnable {
    final Context context;
    final String photoPath;

    MessageTask(Context context, String photoPath) {
        this.context = context;
        this.photoPath = photoPath;
    }

    @Override
    public void run() {
        if (MessageActions.isEmailEnabled()) {
            boolean withPhoto = App.getPrefs().isJoinPicToEmail() && !photoPath.isEmpty();
            MessageActions.sendEmail(context, withPhoto ? Uri.parse(photoPath) : null);
        }
        if (MessageActions.isSmsEnabled())
            MessageActions.sendSms(context);
    }
}
