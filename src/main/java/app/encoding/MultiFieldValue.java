/*
 * Carries a fixed version plus six ints, a flag and a string that callers fill in after
 * construction, and writes them in one SafeParcelable object whose header finishObjectHeader
 * backfills with the total length.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Six ints, a flag and a string, fields 2 to 9; field 1 is the version given to the constructor, which MultiFieldCreator skips.
 */
public final class MultiFieldValue extends AbstractSafeParcelable
{
    public static final Parcelable.Creator CREATOR = new MultiFieldCreator();
    public final int version;
    /**
     * These fields are public and unset until assigned: the ints default to 0, flag to false and
     * text to null.
     */
    public int number2;
    public int number3;
    public int number4;
    public int number5;
    public int number6;
    public int number7;
    public boolean flag;
    public String text;

    public MultiFieldValue(int version)
    {
        this.version = version;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeInt(parcel, 2, this.number2);
        SafeParcelWriter.writeInt(parcel, 3, this.number3);
        SafeParcelWriter.writeInt(parcel, 4, this.number4);
        SafeParcelWriter.writeInt(parcel, 5, this.number5);
        SafeParcelWriter.writeInt(parcel, 6, this.number6);
        SafeParcelWriter.writeInt(parcel, 7, this.number7);
        SafeParcelWriter.writeBoolean(parcel, 8, this.flag);
        // With writeNull false, a null text leaves field 9 out of the parcel.
        SafeParcelWriter.writeString(parcel, 9, this.text, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
