/*
 * Reads a SafeParcelable object into a StringPairNumberHolder: ids 2 and 3 fill the first and
 * second strings, id 4 the int, and any other id is skipped by its encoded size.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntStringPairCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        int number = 0;
        while(parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // Casting to char keeps the header's low 16 bits, the field id.
            switch((char)header)
            {
                case 2: {
                    first = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    second = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    number = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }

        // ensureAtEnd throws if reading did not stop exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Absent fields stay null, null and 0; if an id repeats, its last value wins.
        StringPairNumberHolder holder = new StringPairNumberHolder(0);
        holder.first = first;
        holder.second = second;
        holder.number = number;
        return holder;
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new StringPairNumberHolder[size];
    }
}
