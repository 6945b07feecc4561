/*
 * Builds CameraUpdateWrapper objects by forwarding a camera target to a static
 * CameraUpdateFactoryDelegate and wrapping what it returns. The delegate field must be assigned
 * before any builder runs, or the "not initialized" precondition fails. Each builder turns a
 * RemoteException from the delegate into an unchecked RuntimeRemoteException.
 */
package maps.bridge;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapsinternal.CameraUpdateFactoryDelegate;

public final class CameraUpdateFactory {
    /**
     * Shared by all three builders; nothing in this class assigns it, so it stays null until other
     * code does.
     */
    public static CameraUpdateFactoryDelegate delegate;

    @NonNull
    public static CameraUpdateWrapper newCameraPosition(@NonNull CameraPosition cameraPosition) {
        // The argument is checked before the delegate, so a null position fails even while the
        // factory is uninitialised.
        Preconditions.checkNotNull(cameraPosition, "cameraPosition must not be null");
        try {
            // Read once into a local so the null check and the call use the same reference even if
            // the static field is reassigned in between.
            CameraUpdateFactoryDelegate factoryDelegate = delegate;
            Preconditions.checkNotNull(factoryDelegate, "CameraUpdateFactory is not initialized");
            return new CameraUpdateWrapper(factoryDelegate.newCameraPosition(cameraPosition));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @NonNull
    public static CameraUpdateWrapper newLatLngBounds(@NonNull LatLngBounds latLngBounds, int i) {
        try {
            CameraUpdateFactoryDelegate factoryDelegate = delegate;
            Preconditions.checkNotNull(factoryDelegate, "CameraUpdateFactory is not initialized");
            return new CameraUpdateWrapper(factoryDelegate.newLatLngBounds(latLngBounds, i));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @NonNull
    public static CameraUpdateWrapper newLatLngZoom(@NonNull LatLng latLng, float f) {
        Preconditions.checkNotNull(latLng, "latLng must not be null");
        try {
            CameraUpdateFactoryDelegate factoryDelegate = delegate;
            Preconditions.checkNotNull(factoryDelegate, "CameraUpdateFactory is not initialized");
            return new CameraUpdateWrapper(factoryDelegate.newLatLngZoom(latLng, f));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
