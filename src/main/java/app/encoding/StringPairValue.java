/*
 * Immutable pair of strings written as a SafeParcelable object, the first under field id 1 and the
 * second under id 2.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringPairValue extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<StringPairValue> CREATOR = new StringPairCreator();
    public final String first;
    public final String second;

    public StringPairValue(String first, String second)
    {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null string writes nothing, so a reader finds that field absent
        // and keeps its own default.
        SafeParcelWriter.writeString(parcel, 1, this.first, false);
        SafeParcelWriter.writeString(parcel, 2, this.second, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
