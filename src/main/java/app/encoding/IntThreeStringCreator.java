package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads what IntThreeStringParcel.writeToParcel writes: number as field 1, then first, second and
 * third as fields 2 to 4.
 */
public final class IntThreeStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int number = 0;
        String first = null;
        String second = null;
        String third = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    number = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    first = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    second = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0004':
                    third = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntThreeStringParcel(first, number, second, third);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntThreeStringParcel[i];
    }
}
