package com.privenex.taflib.ruic.pref;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * A preference shown with its icon.
 */
public class IconPreference extends Preference {

    public IconPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        SavedState(Parcel source) {
            super(source);
        }
    }
}
