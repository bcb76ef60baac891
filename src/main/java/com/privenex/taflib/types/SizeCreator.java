/*
 * Parcelable creator for Size: it makes an empty Size and fills it with readFromParcel, and the
 * interface methods pass through to the typed helpers.
 */
package com.privenex.taflib.types;

import android.os.Parcel;
import android.os.Parcelable;

final class SizeCreator implements
        Parcelable.Creator {

    public Size newSize(Parcel p) {
        Size result = new Size();
        result.readFromParcel(p);
        return result;
    }

    public Size[] newSizeArray(int size) {
        return new Size[size];
    }

    @Override
    public Size[] newArray(int size) {
        return newSizeArray(size);
    }

    @Override
    public Size createFromParcel(Parcel source) {
        return newSize(source);
    }
}
