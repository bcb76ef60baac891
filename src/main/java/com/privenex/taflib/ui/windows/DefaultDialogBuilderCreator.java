package com.privenex.taflib.ui.windows;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds builders from a Parcel through the DefaultDialogBuilder(Parcel) constructor.
 */
final class DefaultDialogBuilderCreator implements
Parcelable.Creator<TafDefaultDialog.DefaultDialogBuilder> {
	public TafDefaultDialog.DefaultDialogBuilder createFromParcel(Parcel source) {
		return new TafDefaultDialog.DefaultDialogBuilder(source);
	}

	public TafDefaultDialog.DefaultDialogBuilder[] newArray(int size) {
		return new TafDefaultDialog.DefaultDialogBuilder[size];
	}
};
