package com.privenex.taflib;

/**
 * View identifiers of the default dialog.
 */
public final class ViewIds {

    public static final int ivIcon = R.id.ivIcon;
    public static final int ivMessageIcon = R.id.ivMessageIcon;
    public static final int llButtonPanel = R.id.llButtonPanel;
    public static final int llContentPanel = R.id.llContentPanel;
    public static final int tafDefaultDialog_negativeButton = R.id.tafDefaultDialog_negativeButton;
    public static final int tafDefaultDialog_positiveButton = R.id.tafDefaultDialog_positiveButton;
    public static final int tvMessage = R.id.tvMessage;
    public static final int tvTitle = R.id.tvTitle;
    public static final int vButtonPanelDivider = R.id.vButtonPanelDivider;
    public static final int vTitleDivider = R.id.vTitleDivider;
}
