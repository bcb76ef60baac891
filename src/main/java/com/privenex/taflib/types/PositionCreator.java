/*
 * Parcelable creator for Position: it makes an empty Position and fills it with readFromParcel,
 * and the interface methods pass through to the typed helpers.
 */
package com.privenex.taflib.types;

import android.os.Parcel;
import android.os.Parcelable;

final class PositionCreator implements
        Parcelable.Creator {

    public Position newPosition(Parcel p) {
        Position result = new Position();
        result.readFromParcel(p);
        return result;
    }

    public Position[] newPositionArray(int size) {
        return new Position[size];
    }

    @Override
    public Position[] newArray(int size) {
        return newPositionArray(size);
    }

    @Override
    public Position createFromParcel(Parcel source) {
        return newPosition(source);
    }
}
