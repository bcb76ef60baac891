/*
 * Empty final class: no fields, no methods, and it cannot be subclassed.
 */
package com.privenex.taflib;

public final class ResourceIds {
}
