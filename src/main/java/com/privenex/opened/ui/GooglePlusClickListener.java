/*
 * Passes a fixed social profile address to IntentUtils.openUrl with the about fragment's
 * application context when clicked.
 */
package com.privenex.opened.ui;

import android.view.View;

import com.privenex.taflib.util.IntentUtils;

class GooglePlusClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    GooglePlusClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public void onClick(View view) {
        IntentUtils.openUrl(fragment.context, "plus.google.com/100000000000000000000");
    }
}
