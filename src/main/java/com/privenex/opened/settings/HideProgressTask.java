/*
 * Hides the email dialog's progress bar; posted through the dialog's handler.
 */
package com.privenex.opened.settings;

import android.view.View;

class HideProgressTask implements Runnable {
    final SendEmailDialog owner;

    HideProgressTask(SendEmailDialog d) {
        owner=d;
    }

    @Override
    public void run() {
        owner.progressBar.setVisibility(View.GONE);
    }
}
