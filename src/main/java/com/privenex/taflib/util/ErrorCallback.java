/*
 * A default error sink that does nothing; subclasses override onError to react to reported
 * exceptions.
 */
package com.privenex.taflib.util;

/**
 * Receives each exception that Logger reports; the default does nothing.
 */
public class ErrorCallback {
    public void onError(Exception e){}
}
