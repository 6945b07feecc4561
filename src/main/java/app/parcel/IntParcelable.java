package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntParcelable extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<IntParcelable> CREATOR = new IntParcelableCreator();
    public final int value;
    
    public IntParcelable(final int value) {
        super();
        this.value = value;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // Field 2 is framed as a 4-byte header followed by the int, and the object header is
        // written first so finishObjectHeader can patch the total length.
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.value);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
