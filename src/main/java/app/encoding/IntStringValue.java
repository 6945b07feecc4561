package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelableBase;
import parcel.ParcelWriter;

/**
 * Parcelable with number as field 1 and label as field 2.
 */
public final class IntStringValue extends ParcelableBase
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
        int start = ParcelWriter.beginObject(20293, parcel);
        // The 4 equals the byte width of the int written next. Keep the two together.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.number);
        ParcelWriter.writeString(parcel, 2, this.label);
        ParcelWriter.finishObject(start, parcel);
    }
}
