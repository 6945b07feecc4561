/*
 * Immutable int with three strings, written as a SafeParcelable object with the int under id 1 and
 * the strings under ids 2, 3 and 4 in field order.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntThreeStringParcel extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<IntThreeStringParcel> CREATOR = new IntThreeStringCreator();
    public final int number;
    public final String first;
    public final String second;
    public final String third;

    /**
     * Argument order differs from id order: the int comes second here, e.g. ("a", 5, "b", "c")
     * sets number 5 and first "a".
     */
    public IntThreeStringParcel(String first, int number, String second, String third)
    {
        this.number = number;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.number);
        // Null strings are omitted rather than written as null.
        SafeParcelWriter.writeString(parcel, 2, this.first, false);
        SafeParcelWriter.writeString(parcel, 3, this.second, false);
        SafeParcelWriter.writeString(parcel, 4, this.third, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
