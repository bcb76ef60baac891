/*
 * Starts the upgrade flow through the host activity's ProLicenseDialog controller; the cast means
 * the about fragment must be hosted by FragmentWrapperActivity.
 */
package com.privenex.opened.ui;

import android.view.View;

class UpgradeClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    UpgradeClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public void onClick(View view) {
        FragmentWrapperActivity activity = (FragmentWrapperActivity) fragment.getActivity();
        activity.getController().launchUpgrade();
    }
}
