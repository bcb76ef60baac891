/*
 * Carries a state captured by notifyState and, when run, applies it to the fragment's activation
 * button, which redraws itself.
 */
package com.privenex.opened.ui;

class ActivationStateRunnable implements Runnable {
    final ActivationFragment owner;
    final boolean state;

    ActivationStateRunnable(ActivationFragment fragment, boolean active) {
        this.owner = fragment;
        this.state = active;
    }

    @Override
    public void run() {
        owner.activationButton.setState(state);
    }
}
