package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads what DoublePointParcel.writeToParcel writes: coordX as field 1, coordY as field 2.
 */
public final class DoublePointCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        double coordX = 0.0d;
        double coordY = 0.0d;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    coordX = SafeParcelReader.readDouble(parcel, header);
                    break;
                case '\u0002':
                    coordY = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DoublePointParcel(coordX, coordY);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DoublePointParcel[i];
    }
}
