/*
 * Shows the licenses dialog by calling the about fragment's showLegalNotices when clicked.
 */
package com.privenex.opened.ui;

import android.view.View;

class LegalNoticesClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    LegalNoticesClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showLegalNotices();
    }
}
