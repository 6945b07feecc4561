package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractParcelable;
import safeparcel.ParcelWriter;

public final class IntParcelable extends AbstractParcelable
{
    public static final Parcelable.Creator<IntParcelable> CREATOR = new IntParcelableCreator();
    public final int value;
    
    public IntParcelable(final int value) {
        super();
        this.value = value;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // Field 2 is framed as a 4-byte header followed by the int, and the object header is
        // written first so endObject can patch the total length.
        final int start = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        ParcelWriter.endObject(start, parcel);
    }
}
