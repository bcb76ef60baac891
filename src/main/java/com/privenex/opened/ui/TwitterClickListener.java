/*
 * Passes a fixed social page address to IntentUtils.openUrl with the about fragment's application
 * context when clicked.
 */
package com.privenex.opened.ui;

import android.view.View;

import com.privenex.taflib.util.IntentUtils;

class TwitterClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    TwitterClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public void onClick(View view) {
        IntentUtils.openUrl(fragment.context, "twitter.com/exampledev");
    }
}
