/*
 * Rebuilds a ConfigValues object from a SafeParcel-encoded Parcel by reading tagged fields up to
 * the object's end, then passing them all to its constructor.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's data ends, and the loop
        // below stops there.
        int wrapped = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        int i1 = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        boolean BooleanValue = false;
        while (parcel.dataPosition() < wrapped) {
            int header = parcel.readInt();
            // Casting the header to char keeps its low 16 bits, which hold the field number.
            // Fields 1 to 6 are ints, 7 is a boolean and 8 is a string, so a header for field 8
            // fills text.
            switch ((char) header) {
                case 1:
                    i1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    i3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    i4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    i5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    i6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    BooleanValue = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown field numbers are skipped rather than rejected. Fields that never appear
                // keep their zero, false or null defaults.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading did not stop exactly at the object's recorded end position.
        SafeParcelReader.ensureAtEnd(parcel, wrapped);
        return new ConfigValues(i1, i2, i3, i4, i5, i6, BooleanValue, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConfigValues[size];
    }
}
