/*
 * A fixed version and two mutable strings, written as a single SafeParcelable object;
 * beginObjectHeader reserves the header and finishObjectHeader stores the length once all fields
 * are out.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Two strings, fields 2 and 3; field 1 is the version given to the constructor, which StringPairCreatorTwo skips.
 */
public final class StringPairHolderTwo extends AbstractSafeParcelable
{
    public static final Parcelable.Creator CREATOR = new StringPairCreatorTwo();
    public final int version;
    public String first;
    public String second;

    public StringPairHolderTwo(int version)
    {
        this.version = version;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // Passing false means a null first or second produces no field at all, so a reader keeps
        // its default for it.
        SafeParcelWriter.writeString(parcel, 2, this.first, false);
        SafeParcelWriter.writeString(parcel, 3, this.second, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
