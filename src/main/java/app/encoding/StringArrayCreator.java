/*
 * Reads a StringArrayHolder from a SafeParcel-encoded Parcel, taking an int type from field 2 and
 * a string array from field 3.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringArrayCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int wrapped = SafeParcelReader.validateObjectHeader(parcel);
        int IntegerValue = 0;
        String[] strings = null;
        while (parcel.dataPosition() < wrapped) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 2) {
                IntegerValue = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                strings = SafeParcelReader.createStringArray(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, wrapped);
        // The holder is built with 0, and then its type and values are set from what was read.
        StringArrayHolder holder = new StringArrayHolder(0);
        holder.type = IntegerValue;
        holder.values = strings;
        return holder;
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringArrayHolder[size];
    }
}
