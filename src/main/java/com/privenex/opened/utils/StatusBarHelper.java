package com.privenex.opened.utils;

import android.content.Context;
import android.graphics.Color;

import com.privenex.opened.R;
import com.privenex.taflib.util.ThemeUtils;

public class StatusBarHelper {

    /**
     * Perceived brightness, 0 to 255, of the status bar color the app's theme gives.
     */
    public static int getStatusBarBrightness(Context context) {
        int color = ThemeUtils.getThemeColor(ThemeHelper.getThemeWrapper(context), R.attr.colorPrimaryDark);
        return (int) (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color));
    }
}
