/*
 * Base listener whose no-op onStateChanged ServerManager calls with each broadcast state.
 */
package com.privenex.opened.server;

public class StateListener {
    public void onStateChanged(int state){}
}
