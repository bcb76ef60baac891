/*
 * Builds and shows the confirmation dialog offered when a restricted feature is chosen, and keeps
 * the App flag read by App.isPendingHelp in step with the purchase state. setProPurchased stores
 * the purchase in prefs and then calls setProEnabled, which sets that flag, and getAppName picks
 * the pro or free app name from the same flag. Dialogs come from buildDialog, whose positive
 * button runs the given Runnable through RunnableClickListener and whose negative button only
 * closes the dialog.
 */
package com.privenex.opened.pro;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;

import com.privenex.opened.App;
import com.privenex.opened.R;
import com.privenex.taflib.util.ThemeUtils;

public class ProFeatureDialogs {
    static String TAG = ProFeatureDialogs.class.getSimpleName();

    /**
     * Returns the dialog without showing it, so the caller decides when to show it, as
     * showPhotoRestriction does.
     */
    public static AppCompatDialog createDialog(Activity activity, String msg, Runnable action){
        return buildDialog(activity, msg, action);
    }

    public static String getAppName(Context context){
        // The name follows whatever setProEnabled last set, so it can differ from the purchase
        // stored in prefs while test mode is on.
        if (App.isPendingHelp())
            return context.getResources().getString(R.string.app_name_pro) ;
        else
            return context.getResources().getString(R.string.app_name_free) ;
    }


    public static void showPhotoRestriction(Activity activity, Runnable action){
        String msg = activity.getResources().getString(R.string.pro_proFeatureDialog_photoRestrictionMsg);
        AppCompatDialog dialog= createDialog(activity, msg, action);
        dialog.show();
    }



    public static void setProEnabled(boolean enabled){
        // In test mode the flag is forced to true whatever value is passed, so a false purchase
        // state never turns it off.
        if (App.testMode){
            App.setPendingHelp(true);

        }else{
            App.setPendingHelp(enabled);
        }
    }

    public static void setProPurchased(boolean purchased){
        // Prefs are written first, then the in-memory flag, so outside test mode both hold the
        // same purchase state afterwards.
        App.getPrefs().setProPurchased(purchased);
        ProFeatureDialogs.setProEnabled(purchased);
    }

    private static AppCompatDialog buildDialog(Activity activity,String msg, final Runnable action){
        String title = activity.getString(R.string.pro_proFeatureDialog_title);

        // The style comes from the current theme's customDialog attribute, so the dialog matches
        // the activity's theme.
        int style = ThemeUtils.getThemeResourceId(activity,R.attr.customDialog);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, style);
        builder.setIcon(R.mipmap.ic_launcher);

        builder.setTitle(title);
        builder.setMessage(msg);

        // The action must be non-null, because RunnableClickListener calls run on it directly when
        // OK is tapped.
        builder.setPositiveButton(R.string.pro_proFeatureDialog_okBtn, new RunnableClickListener(action));
        // A null listener makes Cancel only dismiss the dialog, running nothing.
        builder.setNegativeButton(R.string.pro_proFeatureDialog_cancelBtn, null);

        return builder.create();
    }
}
