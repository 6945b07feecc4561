package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads what PositionFix.writeToParcel writes: revision 2, width 3, height 4, timestamp 5 (a long),
 * kind 6.
 */
public final class CardImageKt implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int revision = 0;
        int width = 0;
        int height = 0;
        long timestamp = 0L;
        int kind = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    revision = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0003':
                    width = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0004':
                    height = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0005':
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0006':
                    kind = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PositionFix(revision, width, height, kind, timestamp);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PositionFix[i];
    }
}
