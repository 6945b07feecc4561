package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads what FlagParcel.writeToParcel writes: count as field 2, enabled as field 3.
 */
public final class FlagParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        FlagParcel value = new FlagParcel();
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    value.count = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0003':
                    value.enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return value;
    }

    @Override
    public final Object[] newArray(int i) {
        return new FlagParcel[i];
    }
}
