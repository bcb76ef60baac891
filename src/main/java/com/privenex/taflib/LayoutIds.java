package com.privenex.taflib;

/**
 * Layout resource identifiers of the default dialog.
 */
public final class LayoutIds {

    public static final int taf_default_dialog = R.layout.taf_default_dialog;
    public static final int taf_default_dialog_button_view = R.layout.taf_default_dialog_button_view;
}
