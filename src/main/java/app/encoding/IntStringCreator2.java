/*
 * Reads a SafeParcelable object into an IntStringHolder, taking the int from field id 2 and the
 * string from id 3 and skipping any other id by its encoded size.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntStringCreator2 implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int number = 0;
        String label = null;
        while(parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which carry the field id.
            switch((char)header)
            {
                case 2: {
                    number = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 3: {
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // A field that never appears keeps its default, 0 or null; if an id repeats, its last
        // value wins.
        IntStringHolder holder = new IntStringHolder(0);
        holder.number = number;
        holder.label = label;
        return holder;
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new IntStringHolder[size];
    }
}
