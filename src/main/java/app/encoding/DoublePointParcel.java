/*
 * Immutable pair of doubles written as a SafeParcelable object, with X under field id 1 and Y
 * under id 2 inside one object header.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DoublePointParcel extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<DoublePointParcel> CREATOR = new DoublePointCreator();
    public final double coordX;
    public final double coordY;

    public DoublePointParcel(double coordX, double coordY)
    {
        this.coordX = coordX;
        this.coordY = coordY;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // beginObjectHeader reserves the header and finishObjectHeader fills in the total size, so
        // the two calls must enclose the field writes; a reader has to use ids 1 and 2.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeDouble(parcel, 1, this.coordX);
        SafeParcelWriter.writeDouble(parcel, 2, this.coordY);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
