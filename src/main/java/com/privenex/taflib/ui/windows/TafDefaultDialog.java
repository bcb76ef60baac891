/*
 * Default-styled dialog whose setters fill a DefaultDialogBuilder, which lays out the dialog once
 * it is created. The builder calls back into createContentView, onDialogCreated, onDialogStarted
 * and onDialogStopped, which do nothing here and serve as hooks for subclasses. The notify methods
 * pass a dialog to each listener held in a weak listener set.
 */
package com.privenex.taflib.ui.windows;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.privenex.taflib.StyleIds;
import com.privenex.taflib.types.WeakListenerSet;

/**
 * Every setter writes into builder, which init registers as the builder that show passes on.
 */
public class TafDefaultDialog extends TafBaseDialog {
    public static String TAG = TafDefaultDialog.class.getSimpleName();

    private WeakListenerSet listeners;

    /**
     * Shadows the superclass's private builder, and init passes it to setBuilder so that both
     * refer to the same object.
     */
    private DefaultDialogBuilder builder;




	public TafDefaultDialog(Context context){
		super(context);
        init();
	}

    /**
     * Sets the builder's customStyle rather than the superclass style; the builder reads it after
     * the theme, so its attributes win.
     */
    @Override
    public void setStyle(int sty){
        builder.customStyle = sty;
    }



    /**
     * Runs in the constructor and must finish before any setter, because every setter dereferences
     * builder.
     */
    private void init(){
        builder =new DefaultDialogBuilder(this);
        listeners = new WeakListenerSet();

        // Both the superclass style and the builder theme start as the light default; the builder
        // uses its theme for createDialog and as the first attribute source.
        super.setStyle(StyleIds.TafDefaultDialog_Light);

        builder.theme = StyleIds.TafDefaultDialog_Light;

        setBuilder(builder);
    }



    public void setTitle(String title){
        builder.title = title;
    }

    public void setIconType(int type){
        builder.iconType = type;
    }

    public void setPositiveButton(String text, View.OnClickListener listener){
        builder.positiveText = text;
        builder.positiveListener = listener;
    }


    /**
     * Returning null keeps the built-in message and message icon; a non-null view replaces
     * everything in the content panel.
     */
    protected View createContentView(Dialog dialog){
        return null;
    }

    protected void onDialogCreated(Dialog dialog){

    }

    public void onDialogStarted(Dialog dialog){
    }

    public void onDialogStopped(){
    }


    public void notifyShow(Dialog dialog){
        for(DialogEventListener listener : (Iterable<DialogEventListener>) listeners){
            listener.onShow(dialog);
        }
    }
    public void notifyStart(Dialog dialog){

        for(DialogEventListener listener : (Iterable<DialogEventListener>) listeners){
            listener.onDismiss(dialog);
        }
    }
    public void notifyStop(Dialog dialog){

        for(DialogEventListener listener : (Iterable<DialogEventListener>) listeners){
            listener.onCancel(dialog);
        }
    }


}
