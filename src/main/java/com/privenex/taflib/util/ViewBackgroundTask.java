/*
 * Runnable that setBackgroundDrawableAsync posts to the main thread; it applies the drawable as
 * the view's background through ViewUtils.setBackground.
 */
package com.privenex.taflib.util;

import android.graphics.drawable.Drawable;
import android.view.View;

final  class ViewBackgroundTask implements Runnable{
    final View view;
    final Drawable drawable;
    ViewBackgroundTask(View view, Drawable drawable){
        this.view=view;
        this.drawable = drawable;
    }
    public void run(){
        ViewUtils.setBackground(view,drawable);
    }
}
