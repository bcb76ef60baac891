/*
 * Base class whose onChanged does nothing, so callers override it to receive a boolean value.
 */
package com.privenex.taflib.callback;

public class BooleanCallback {
    public void onChanged(boolean value){};
}
