package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelableBase;
import parcel.ParcelWriter;

/**
 * Parcelable point: coordX is field 1 and coordY is field 2, each a double.
 */
public final class DoublePointParcel extends ParcelableBase
{
    public static final Parcelable.Creator<DoublePointParcel> CREATOR = new DoublePointCreator();
    public final double coordX;
    public final double coordY;

    public DoublePointParcel(double coordX, double coordY)
    {
        this.coordX = coordX;
        this.coordY = coordY;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int start = ParcelWriter.beginObject(20293, parcel);
        // The 8 matches the 8-byte double written next. If the field type changes, change both
        // together.
        ParcelWriter.writeFieldHeader(parcel, 1, 8);
        parcel.writeDouble(this.coordX);
        ParcelWriter.writeFieldHeader(parcel, 2, 8);
        parcel.writeDouble(this.coordY);
        ParcelWriter.finishObject(start, parcel);
    }
}
