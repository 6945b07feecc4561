/*
 * Receives binder transactions on the ILocationSourceDelegate descriptor and turns them into calls
 * on a LocationSource. handleTransaction dispatches on the transaction code, and for each code it
 * handles it writes a no-exception reply and returns true.
 */
package maps.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import binder.BinderStub;
import binder.ParcelChecks;
import mapsinternal.LocationChangeListener;

public final class LocationSourceStub extends BinderStub {
    public final LocationSource source;

    public LocationSourceStub(LocationSource source) {
        super("com.google.android.gms.maps.internal.ILocationSourceDelegate");
        this.source = source;
    }

    // Transaction 1 activates the source, transaction 2 deactivates it.
    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) {
        LocationChangeListener listener;
        if (i == 1) {
            // Code 1 carries a binder; a null binder, or one whose local interface is not a
            // LocationChangeListener, leaves listener null.
            IBinder strongBinder = parcel.readStrongBinder();
            if (strongBinder == null) {
                listener = null;
            } else {
                IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                if (queryLocalInterface instanceof LocationChangeListener) {
                    listener = (LocationChangeListener) queryLocalInterface;
                } else {
                    listener = null;
                }
            }
            // finishReading runs after the binder is read and before activate is called.
            ParcelChecks.finishReading(parcel);
            this.source.activate();
        } else if (i == 2) {
            this.source.deactivate();
        } else {
            // Any other code returns false without touching the reply parcel.
            return false;
        }
        parcel2.writeNoException();
        return true;
    }
}
