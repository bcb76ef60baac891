/*
 * Makes the email dialog's progress bar visible; posted through the dialog's handler.
 */
package com.privenex.opened.settings;

import android.view.View;

class ShowProgressTask implements Runnable {
    final SendEmailDialog owner;

    ShowProgressTask(SendEmailDialog d) {
        owner=d;
    }

    @Override
    public void run() {
        owner.progressBar.setVisibility(View.VISIBLE);
    }
}
