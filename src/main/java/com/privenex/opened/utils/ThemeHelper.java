package com.privenex.opened.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.view.ContextThemeWrapper;

import com.privenex.opened.R;
import com.privenex.taflib.util.ThemeUtils;

/**
 * The app's theme ("light", the only one AppPrefs stores) and drawables tinted from it.
 */
public class ThemeHelper {

    public static int getThemeId() {
        return R.style.AppTheme_Light;
    }

    public static void applyTheme(Activity activity) {
        activity.setTheme(getThemeId());
    }

    public static ContextThemeWrapper getThemeWrapper(Context context) {
        return new ContextThemeWrapper(context, getThemeId());
    }

    /**
     * The dialog style of the theme's customDialog attribute.
     */
    public static int getDialogTheme(Context context) {
        return ThemeUtils.getThemeResourceId(context, R.attr.customDialog);
    }

    public static Drawable withTint(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static Drawable withAlpha(Drawable drawable, float alpha) {
        Drawable result = drawable.mutate();
        result.setAlpha((int) (255 * alpha));
        return result;
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int color) {
        return withTint(ContextCompat.getDrawable(context, drawableRes), color);
    }

    /**
     * The drawable in the theme's disabled icon color.
     */
    public static Drawable getTintedIcon(Context context, int drawableRes) {
        return getTintedDrawable(context, drawableRes, ThemeUtils.getThemeColor(context, R.attr.disabledBtnIconBackground));
    }
}
