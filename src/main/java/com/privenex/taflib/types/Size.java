/*
 * Parcelable width and height pair, written and read in that order. toString joins the two with
 * SEPARATOR.
 */
package com.privenex.taflib.types;

import android.os.Parcel;
import android.os.Parcelable;

public class Size implements Parcelable{
    /**
     * Public and not final, so assigning a new value changes the output of every toString call.
     */
    public static String SEPARATOR = "x";
    public static final Parcelable.Creator CREATOR = new SizeCreator();

    public int width = 0;
    public int height = 0;

    public void readFromParcel(Parcel source) {
        width = source.readInt();
        height = source.readInt();
    }

    public String toString() {
        // Example: width 640 and height 480 give "640x480".
        return width+SEPARATOR+height;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
