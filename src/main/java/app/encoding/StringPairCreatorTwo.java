/*
 * Reads a SafeParcelable object into a StringPairHolderTwo, taking the first string from field id
 * 2 and the second from id 3 and skipping any other id by its encoded size.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreatorTwo implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        while(parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which carry the field id.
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
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }

        // ensureAtEnd throws unless reading stopped exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A string that never appears stays null; if an id repeats, its last value wins.
        StringPairHolderTwo holder = new StringPairHolderTwo(0);
        holder.first = first;
        holder.second = second;
        return holder;
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new StringPairHolderTwo[size];
    }
}
