package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelableBase;
import parcel.ParcelWriter;

/**
 * Parcelable with one int and three strings, written as numbered fields 1 to 4 in that order.
 */
public final class IntThreeStringParcel extends ParcelableBase
{
    public static final Parcelable.Creator<IntThreeStringParcel> CREATOR = new IntThreeStringCreator();
    public final int number;
    public final String first;
    public final String second;
    public final String third;

    /**
     * Parameters put first ahead of number, but writeToParcel writes number as field 1, so keep
     * call sites in this order.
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
        int start = ParcelWriter.beginObject(20293, parcel);
        // The 4 matches the 4-byte int written next. The header and its value must stay adjacent.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.number);
        ParcelWriter.writeString(parcel, 2, this.first);
        ParcelWriter.writeString(parcel, 3, this.second);
        ParcelWriter.writeString(parcel, 4, this.third);
        ParcelWriter.finishObject(start, parcel);
    }
}
