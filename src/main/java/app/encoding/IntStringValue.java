/*
 * Immutable int and string pair written as a SafeParcelable object, the int under field id 1 and
 * the string under id 2.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntStringValue extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<IntStringValue> CREATOR = new IntStringCreator();
    public final int number;
    public final String label;

    public IntStringValue(int number, String label)
    {
        this.number = number;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.number);
        // With writeNull false, a null label writes nothing, so a reader finds field 2 absent.
        SafeParcelWriter.writeString(parcel, 2, this.label, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
