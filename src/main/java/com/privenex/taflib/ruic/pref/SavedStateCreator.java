/*
 * Parcelable creator that rebuilds IconPreference.SavedState objects from a parcel and allocates
 * arrays of them. The interface methods pass through to the typed helpers newSavedState and
 * newSavedStateArray.
 */
package com.privenex.taflib.ruic.pref;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements
    Parcelable.Creator {

public IconPreference.SavedState newSavedState(Parcel p) {
    return new IconPreference.SavedState(p);
}

public IconPreference.SavedState[] newSavedStateArray(int size) {
    return new IconPreference.SavedState[size];
}

@Override
public IconPreference.SavedState[] newArray(int size) {
    return newSavedStateArray(size);
}

@Override
public IconPreference.SavedState createFromParcel(Parcel source) {
    return newSavedState(source);
}
}
