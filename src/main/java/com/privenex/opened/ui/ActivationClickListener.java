/*
 * Forwards a click on the activation button to the fragment's onActivationClick, which decides
 * whether to activate or deactivate.
 */
package com.privenex.opened.ui;

import android.view.View;

class ActivationClickListener implements View.OnClickListener {
    final ActivationFragment fragment;

    ActivationClickListener(ActivationFragment activationFragment) {
        this.fragment = activationFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onActivationClick();
    }
}
