package com.privenex.taflib;

/**
 * Style resource identifiers of the default dialog.
 */
public final class StyleIds {

    public static final int TafDefaultDialog_Light = R.style.TafDefaultDialog_Light;
}
