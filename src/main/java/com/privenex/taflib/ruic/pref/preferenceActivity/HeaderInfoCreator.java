/*
 * Parcelable creator for HeaderInfo: createFromParcel and newArray pass through to typed helpers
 * that call the Parcel constructor or allocate a HeaderInfo array.
 */
package com.privenex.taflib.ruic.pref.preferenceActivity;

import android.os.Parcel;
import android.os.Parcelable;

final class HeaderInfoCreator implements
        Parcelable.Creator {

    public HeaderInfo newHeaderInfo(Parcel p) {
        return new HeaderInfo(p);
    }

    public HeaderInfo[] newHeaderInfoArray(int size) {
        return new HeaderInfo[size];
    }

    @Override
    public HeaderInfo[] newArray(int size) {
        return newHeaderInfoArray(size);
    }

    @Override
    public HeaderInfo createFromParcel(Parcel source) {
        return newHeaderInfo(source);
    }
}
