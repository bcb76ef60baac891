/*
 * Turns raw touches on an ActivationButton into pressed visuals and clicks, firing the stored
 * click listener only when both the press and the release fall inside the drawn circle.
 */
package com.privenex.opened.ui;

import android.view.MotionEvent;
import android.view.View;

class ActivationTouchListener implements View.OnTouchListener {
    final ActivationButton button;
    /**
     * Set only by a down inside the circle; cleared on every up or cancel.
     */
    boolean pressed = false;

    ActivationTouchListener(ActivationButton button) {
        this.button = button;
        pressed = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if( button.isTouchInside(event.getX(), event.getY())){
                button.refreshAppearance(true);
                pressed = true;
            }
        }

        if(event.getAction() == MotionEvent.ACTION_UP) {

            if(pressed && button.isTouchInside(event.getX(), event.getY())){
                if(button.clickListener != null){
                    button.clickListener.onClick(view);
                }
            }
            pressed = false;
            button .refreshAppearance(false);

        }

        if(event.getAction() == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            button.refreshAppearance(false);

        }
        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false;
    }
}
