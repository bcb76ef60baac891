/*
 * Handles the take-picture switch. Without a front camera it shows an error and unchecks. Enabling
 * while App.isPendingHelp() is false shows the photo restriction dialog, whose OK runs the billing
 * helper's upgrade task, and unchecks the switch. Any other change goes to prefs.
 */
package com.privenex.opened.settings;

import android.widget.CompoundButton;

import com.privenex.opened.App;
import com.privenex.opened.MainActivity;
import com.privenex.opened.R;
import com.privenex.opened.pro.ProFeatureDialogs;
import com.privenex.opened.ui.DialogUtils;
import com.privenex.opened.utils.DeviceFeatures;
import com.privenex.taflib.billing.UpgradeRunnable;

class TakePictureListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment settings;

    TakePictureListener(SettingsFragment settings){
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        if (!DeviceFeatures.hasFrontCamera(settings.context)) {
            DialogUtils.showError(settings.getActivity(), settings.getResources().getString(R.string.msg_error_frontCameraNotFound));
            buttonView.setChecked(false);
            return;
        }



        // Callbacks that match the stored value are ignored.
        if (isChecked != App.getPrefs().isTakePicture()) {
                if (isChecked && !App.isPendingHelp()) {
                    UpgradeRunnable upgrader
                            = ((MainActivity) settings.getActivity()).getHelper().getUpgradeTask();
                    ProFeatureDialogs.showPhotoRestriction(settings.getActivity(), upgrader);
                    // Unchecking re-enters this listener with false, which equals the stored value
                    // because enabling was never saved, so nothing is written.
                    buttonView.setChecked(false);
                } else {
                    App.getPrefs().setTakePicture(isChecked);
                }

        }
    }
}
