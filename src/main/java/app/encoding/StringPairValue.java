package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelableBase;
import parcel.ParcelWriter;

/**
 * Two strings written as fields 1 and 2. CREATOR supplies the reading side.
 */
public final class StringPairValue extends ParcelableBase
{
    public static final Parcelable.Creator<StringPairValue> CREATOR = new StringPairCreator();
    public final String first;
    public final String second;

    public StringPairValue(String first, String second)
    {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // The start returned by beginObject must be handed to finishObject to close this object.
        int start = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.first);
        ParcelWriter.writeString(parcel, 2, this.second);
        ParcelWriter.finishObject(start, parcel);
    }
}
