/*
 * Pairs a fixed version with a type and a string array set after construction, and writes all
 * three as one SafeParcelable object framed by a length header.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A type and a string array, fields 2 and 3; field 1 is the version given to the constructor, which StringArrayCreator skips.
 */
public final class StringArrayHolder extends AbstractSafeParcelable
{
    public static final Parcelable.Creator CREATOR = new StringArrayCreator();
    public final int version;
    public int type;
    public String[] values;

    public StringArrayHolder(int version)
    {
        this.version = version;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeInt(parcel, 2, this.type);
        // A null values array writes no field 3; an empty array is still written, with a length of
        // zero.
        SafeParcelWriter.writeStringArray(parcel, 3, this.values, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
