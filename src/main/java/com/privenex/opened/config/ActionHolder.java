/*
 * Holds an Alarm settings object for later retrieval through getSettings. The no-argument
 * constructor leaves it null, and both constructors clear the initialized flag through reset.
 */
package com.privenex.opened.config;

import com.privenex.opened.db.Alarm;

public class ActionHolder
{

    Alarm settings;
    private boolean initialized;
    public ActionHolder()
    {
        reset();
    }

    public ActionHolder(Alarm settings) {
        this.settings = settings;
        reset();
    }


    private void reset()
    {

        initialized=false;
    }

    public Alarm getSettings(){
        return settings;
    }


}
