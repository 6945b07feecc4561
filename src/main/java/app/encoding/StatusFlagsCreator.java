/*
 * Reads a StatusFlags from a SafeParcel-encoded Parcel, using the same field numbers as its
 * writer.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusFlagsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int wrapped = SafeParcelReader.validateObjectHeader(parcel);
        int IntegerValue = 0;
        boolean BooleanValue = false;
        while (parcel.dataPosition() < wrapped) {
            int i = parcel.readInt();
            char c = (char) i;
            // Field 1 is the int code and field 2 is the boolean. Any other number is skipped, and
            // missing fields leave 0 and false.
            if (c == 1) {
                IntegerValue = SafeParcelReader.readInt(parcel, i);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, i);
            } else {
                BooleanValue = SafeParcelReader.readBoolean(parcel, i);
            }
        }
        // Throws if the reads stopped anywhere but the object's recorded end.
        SafeParcelReader.ensureAtEnd(parcel, wrapped);
        return new StatusFlags(IntegerValue, BooleanValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StatusFlags[i];
    }
}
