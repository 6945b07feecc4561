/*
 * Keeps a fixed version next to two strings and an int assigned after construction, and writes
 * them as one SafeParcelable object, in field order 1 to 4.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Two strings and an int, fields 2 to 4; field 1 is the version given to the constructor, which IntStringPairCreator skips.
 */
public final class StringPairNumberHolder extends AbstractSafeParcelable
{
    public static final Parcelable.Creator CREATOR = new IntStringPairCreator();
    public final int version;
    public String first;
    public String second;
    public int number;

    public StringPairNumberHolder(int version)
    {
        this.version = version;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeString(parcel, 2, this.first, false);
        SafeParcelWriter.writeString(parcel, 3, this.second, false);
        // The int is always written, as 0 if never set, while the null strings above are skipped
        // because writeNull is false.
        SafeParcelWriter.writeInt(parcel, 4, this.number);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
