/*
 * A default string receiver that does nothing; subclasses override onResult.
 */
package com.privenex.taflib.util;

/**
 * Receives a string, such as a line that Logger writes; the default does nothing.
 */
public class StringCallback {
    public void onResult(String value){}
}
