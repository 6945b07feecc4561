/*
 * Rebuilds MediaInfo objects from a parcel read with SafeParcelReader. It reads the object's end
 * position, then loops over field headers, dispatching on the field id to read two longs, a
 * string, a string array and three booleans, while unknown ids go to SafeParcelReader.u and
 * reading continues. Fields absent from the parcel keep their defaults of 0, null or false.
 */
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MediaInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        long firstLong = 0L;
        long secondLong = 0L;
        String text = null;
        String[] textArray = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        // Stops at the end position read above, so fields of data that follows in the parcel are
        // never consumed.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 2:
                    firstLong = SafeParcelReader.s(header, parcel);
                    continue;
                case 3:
                    text = SafeParcelReader.f(header, parcel);
                    continue;
                case 4:
                    secondLong = SafeParcelReader.s(header, parcel);
                    continue;
                case 5:
                    firstFlag = SafeParcelReader.l(header, parcel);
                    continue;
                case 6:
                    textArray = SafeParcelReader.g(header, parcel);
                    continue;
                case 7:
                    secondFlag = SafeParcelReader.l(header, parcel);
                    continue;
                // '\b' is char 8, so this case handles field id 8.
                case '\b':
                    thirdFlag = SafeParcelReader.l(header, parcel);
                    continue;
                default:
                    SafeParcelReader.u(header, parcel);
                    continue;
            }
        }
        SafeParcelReader.k(end, parcel);
        // Arguments follow the field ids 2 through 8 in order.
        return new MediaInfo(firstLong, text, secondLong, firstFlag, textArray, secondFlag, thirdFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        return new MediaInfo[size];
    }
}
