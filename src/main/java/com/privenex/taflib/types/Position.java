/*
 * Parcelable pair of integer coordinates, written and read as x then y, so the two methods must
 * keep that order. CREATOR builds instances through PositionCreator.
 */
package com.privenex.taflib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Position implements Parcelable{
    private int x;
    private int y;

    public static String KEY_X = "x";

    public void readFromParcel(Parcel source) {
        x= source.readInt();
        y= source.readInt();
    }

    public int describeContents() {
        return 0;
    }
    @Override
    public int hashCode() {
        // Example: x 2 and y 3 give 2 * 31 + 3 = 65.
        return (x * 31) + y;
    }
    @Override
    public String toString() {
        return "Position("+x+", "+ y+ ")";
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
    }

    public static final Parcelable.Creator CREATOR = new PositionCreator();
}
