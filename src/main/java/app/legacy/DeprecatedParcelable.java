/*
 * Parcelable picture type that declares no fields of its own. PictureBase holds its state, and
 * this class adds the CREATOR that Android uses to rebuild instances from a Parcel.
 */
package app.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import media.picture.PictureBase;

@Deprecated
public final class DeprecatedParcelable extends PictureBase {

    /**
     * Android reads this static field by name when unparceling; createFromParcel hands the Parcel
     * to the PictureBase constructor.
     */
    public static final Parcelable.Creator<DeprecatedParcelable> CREATOR =
            new Parcelable.Creator<DeprecatedParcelable>() {
                @Override
                public DeprecatedParcelable createFromParcel(Parcel source) {
                    return new DeprecatedParcelable(source);
                }

                @Override
                public DeprecatedParcelable[] newArray(int size) {
                    return new DeprecatedParcelable[size];
                }
            };

    public DeprecatedParcelable(Parcel in) {
        super(in);
    }

    public DeprecatedParcelable(String id, String path) {
        super(id, path);
    }
}
