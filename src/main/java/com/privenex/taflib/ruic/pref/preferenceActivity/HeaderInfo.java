/*
 * Parcelable description of a preference header: title, summary, fragment class and optional icon.
 * writeToParcel and the Parcel constructor must keep the same field order. The icon travels as a
 * Bitmap, so it comes back as a BitmapDrawable. The context field is never written, so it is null
 * after unparcelling.
 */
package com.privenex.taflib.ruic.pref.preferenceActivity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.privenex.taflib.util.GraphicsUtils;

public class HeaderInfo implements Parcelable {

    public static Parcelable.Creator CREATOR = new HeaderInfoCreator();

    public String title;
    public String summary;
    public Class fragmentClass;
    public Context context;
    public Drawable icon;


    public HeaderInfo(Parcel input) {

        this.title = input.readString();
        this.summary = input.readString();

        // Class is Serializable, so the fragment class travels through Java serialization.
        this.fragmentClass = (Class) input.readSerializable();

        // A null that writeToParcel wrote for a missing icon reads back as null here, which leaves
        // icon null.
        Bitmap bitmap = (Bitmap) input.readParcelable(null);
        // The drawable is built with system resources because no context is available on this
        // path.
        this.icon = (bitmap == null) ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    public int describeContents() {
        return 0;
    }


    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(title);
        dest.writeString(summary);
        dest.writeSerializable(fragmentClass);
        // Whatever drawable was set is converted to a Bitmap by GraphicsUtils before it is
        // written.
        dest.writeParcelable((icon == null) ? null : GraphicsUtils.drawableToBitmap(icon), flags);
    }

}
