/*
 * A mutable int and string behind a fixed version, written as one SafeParcelable object; number
 * and label are set after construction, so whatever they hold when writeToParcel runs is what gets
 * written.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An int and a string, fields 2 and 3; field 1 is the version given to the constructor, which IntStringCreator2 skips.
 */
public final class IntStringHolder extends AbstractSafeParcelable
{
    public static final Parcelable.Creator CREATOR = new IntStringCreator2();
    public final int version;
    public int number;
    public String label;

    public IntStringHolder(int version)
    {
        this.version = version;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeInt(parcel, 2, this.number);
        // A null label omits field 3 entirely, since writeNull is false.
        SafeParcelWriter.writeString(parcel, 3, this.label, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
