/*
 * Parcelable creator that rebuilds a DefaultDialogBuilder from a parcel through its parcel
 * constructor and allocates typed arrays when asked.
 */
package com.privenex.taflib.ui.windows;

import android.os.Parcel;
import android.os.Parcelable;

final class DefaultDialogBuilderCreator implements
Parcelable.Creator<DefaultDialogBuilder> {
	public DefaultDialogBuilder createFromParcel(Parcel source) {
		return new DefaultDialogBuilder(source);
	}

	public DefaultDialogBuilder[] newArray(int size) {
		return new DefaultDialogBuilder[size];
	}
};
