package app.ads3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BundleWrapperCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int v = SafeParcelReader.v(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < v) {
            final int header = parcel.readInt();
            if ((char)header != '\u0002') {
                SafeParcelReader.u(header, parcel);
            }
            else {
                bundle = SafeParcelReader.a(header, parcel);
            }
        }
        SafeParcelReader.k(v, parcel);
        return new BundlePriceAdapter(bundle);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new BundlePriceAdapter[n];
    }
}
