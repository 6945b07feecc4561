/*
 * Holds eight immutable values set once in the constructor and writes them as a SafeParcelable
 * object: a length-prefixed header, then each value under its own field number. CREATOR is the
 * matching reader that the Parcelable contract needs.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Six ints as fields 1 to 6, a flag as field 7 and a string as field 8, in the order ConfigCreator reads them.
 */
public final class ConfigValues extends AbstractSafeParcelable
{
    /**
     * Static and named CREATOR, as Android requires for unparcelling through reflection.
     */
    public static final Parcelable.Creator CREATOR = new ConfigCreator();
    public final int value1;
    public final int value2;
    public final int value3;
    public final int value4;
    public final int value5;
    public final int value6;
    public final boolean flag;
    public final String text;

    public ConfigValues(int value1, int value2, int value3, int value4, int value5, int value6, boolean flag, String text)
    {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // Reserves the header and returns its position so finishObjectHeader can fill in the
        // object's total size.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.value1);
        SafeParcelWriter.writeInt(parcel, 2, this.value2);
        SafeParcelWriter.writeInt(parcel, 3, this.value3);
        SafeParcelWriter.writeInt(parcel, 4, this.value4);
        SafeParcelWriter.writeInt(parcel, 5, this.value5);
        SafeParcelWriter.writeInt(parcel, 6, this.value6);
        SafeParcelWriter.writeBoolean(parcel, 7, this.flag);
        // With false, a null text writes no field 8 at all rather than a null marker.
        SafeParcelWriter.writeString(parcel, 8, this.text, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
