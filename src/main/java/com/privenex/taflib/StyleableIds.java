package com.privenex.taflib;

/**
 * The tafDialog styleable and the indexes of its attributes.
 */
public final class StyleableIds {

    public static final int[] tafDialog = R.styleable.tafDialog;
    public static final int tafDialog_tafDialog_background = R.styleable.tafDialog_tafDialog_background;
    public static final int tafDialog_tafDialog_buttonBackgroundColorFocused = R.styleable.tafDialog_tafDialog_buttonBackgroundColorFocused;
    public static final int tafDialog_tafDialog_buttonBackgroundColorNormal = R.styleable.tafDialog_tafDialog_buttonBackgroundColorNormal;
    public static final int tafDialog_tafDialog_buttonBackgroundColorPressed = R.styleable.tafDialog_tafDialog_buttonBackgroundColorPressed;
    public static final int tafDialog_tafDialog_buttonDividerColor = R.styleable.tafDialog_tafDialog_buttonDividerColor;
    public static final int tafDialog_tafDialog_buttonPanelDividerColor = R.styleable.tafDialog_tafDialog_buttonPanelDividerColor;
    public static final int tafDialog_tafDialog_buttonTextColor = R.styleable.tafDialog_tafDialog_buttonTextColor;
    public static final int tafDialog_tafDialog_messageTextColor = R.styleable.tafDialog_tafDialog_messageTextColor;
    public static final int tafDialog_tafDialog_messageTextSize = R.styleable.tafDialog_tafDialog_messageTextSize;
    public static final int tafDialog_tafDialog_titleDividerColor = R.styleable.tafDialog_tafDialog_titleDividerColor;
    public static final int tafDialog_tafDialog_titleTextColor = R.styleable.tafDialog_tafDialog_titleTextColor;
}
