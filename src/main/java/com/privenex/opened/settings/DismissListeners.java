/*
 * Ordered list of DismissCallback objects that a dialog notifies when it is dismissed.
 */
package com.privenex.opened.settings;

import android.content.DialogInterface;

import java.util.ArrayList;

public class DismissListeners
{
    private ArrayList listeners = new ArrayList();

    public synchronized void clear()
    {
        listeners.clear();
    }

    public void dispatchDismiss(DialogInterface dialog)
    {
        // Calls each callback in the order it was added.
        for(DismissCallback listener: (ArrayList<DismissCallback>)listeners){
            listener.onDismiss(dialog);
        }

    }


    public synchronized void addListener(DismissCallback listener)
    {
        // Skips a callback already present by equals, so registering it twice notifies it once.
        if(!listeners.contains(listener))
            listeners.add(listener);
    }


}
