package com.privenex.taflib;

/**
 * String resource identifiers of the default dialog's buttons.
 */
public final class StringIds {

    public static final int tafDialog_close = R.string.tafDialog_close;
    public static final int tafDialog_no = R.string.tafDialog_no;
    public static final int tafDialog_yes = R.string.tafDialog_yes;
}
