/*
 * Parcelable creator for BaseDialogBuilder. createFromParcel builds a builder through its Parcel
 * constructor, and newArray returns an array of the requested size whose slots are all null; both
 * delegate to the helper methods.
 */
package com.privenex.taflib.ui.windows;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseDialogBuilderCreator implements Parcelable.Creator<TafBaseDialog.BaseDialogBuilder>
{

    public TafBaseDialog.BaseDialogBuilder fromParcel(Parcel source) {
        return new TafBaseDialog.BaseDialogBuilder( source);
    }

    public TafBaseDialog.BaseDialogBuilder[] createArray(int size) {
        return new TafBaseDialog.BaseDialogBuilder[size];
    }

    @Override
    public TafBaseDialog.BaseDialogBuilder createFromParcel(Parcel source) {
        return fromParcel(source);
    }

    @Override
    public TafBaseDialog.BaseDialogBuilder[] newArray(int size) {
        return createArray(size);
    }

}
