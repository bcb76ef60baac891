/*
 * Opens this app's own store listing through PlayStore.openAppInStore with the about fragment's
 * context when clicked.
 */
package com.privenex.opened.ui;

import android.view.View;

import com.privenex.taflib.util.PlayStore;

class RateClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    RateClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public void onClick(View view) {
        PlayStore.openAppInStore(fragment.context);
    }
}
