/*
 * Wraps a MapDelegate so callers can add markers, move or animate the camera, read the camera
 * position and UI settings, and register listeners without handling RemoteException. Each call
 * forwards to the delegate and rethrows a RemoteException as the unchecked RuntimeRemoteException.
 * Listener setters wrap the caller's listener in a bridge object before registering it, and all
 * but the camera-idle setter register null when given null, clearing the slot. The nested
 * interfaces are the listener types those bridge objects hold.
 */
package maps.bridge;

import android.location.Location;
import android.os.RemoteException;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.HashMap;

import binder.MarkerDelegate;
import dynamic.ObjectWrapper;
import mapmodel.AlternateMapMarker;
import mapmodel.IndoorBuilding;
import mapmodel.MapMarker;
import mapmodel.MapMarkerOptions;
import mapmodel.PointOfInterestInfo;
import mapsinternal.MapDelegate;

public final class MapCallbacks {
    /**
     * Every call forwards here; the constructor rejects a null delegate, so it is never null after
     * construction.
     */
    public final MapDelegate delegate;
    /**
     * Lazily filled by getUiSettings and reused afterwards; null until the first successful call.
     */
    public ResultSupplier uiSettings;

    public MapCallbacks(@NonNull MapDelegate mapDelegate) {
        new HashMap();
        new HashMap();
        Preconditions.checkNotNull(mapDelegate);
        this.delegate = mapDelegate;
    }

    public final MapMarker addMarker(@NonNull MapMarkerOptions options) {
        try {
            MarkerDelegate markerDelegate = this.delegate.addMarker(options);
            // A null result from the delegate is returned as null rather than wrapped, so callers
            // must check it.
            if (markerDelegate != null) {
                // Options of type 1 get the alternate marker implementation.
                return options.markerType == 1 ? new AlternateMapMarker(markerDelegate) : new MapMarker(markerDelegate);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void animateCamera(@NonNull CameraUpdateWrapper cameraUpdateWrapper) {
        try {
            // The update's value is cast to ObjectWrapper, so a CameraUpdateWrapper built from a
            // Context fails here with a ClassCastException; moveCamera does the same cast.
            this.delegate.animateCamera((ObjectWrapper) cameraUpdateWrapper.value);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @NonNull
    public final CameraPosition getCameraPosition() {
        try {
            // Each call asks the delegate again; the position is not cached, unlike the UI
            // settings.
            return this.delegate.getCameraPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @NonNull
    public final ResultSupplier getUiSettings() {
        try {
            // Only the first successful call reaches the delegate; if that call throws, the field
            // stays null and the next call retries.
            if (this.uiSettings == null) {
                this.uiSettings = new ResultSupplier(this.delegate.getUiSettings());
            }
            return this.uiSettings;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void moveCamera(@NonNull CameraUpdateWrapper cameraUpdateWrapper) {
        try {
            this.delegate.moveCamera((ObjectWrapper) cameraUpdateWrapper.value);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
        try {
            // A null adapter clears the delegate's adapter; otherwise it is wrapped in
            // InfoWindowAdapterWrapper.
            if (infoWindowAdapter == null) {
                this.delegate.setInfoWindowAdapter(null);
            } else {
                this.delegate.setInfoWindowAdapter(new InfoWindowAdapterWrapper(infoWindowAdapter));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener onCameraIdleListener) {
        try {
            // No null branch here: a null listener is still wrapped, so the delegate receives a
            // CameraIdleWrapper whose listener is null.
            this.delegate.setOnCameraIdleListener(new CameraIdleWrapper(onCameraIdleListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnInfoWindowClickListener(MarkerClickListener markerClickListener) {
        try {
            if (markerClickListener == null) {
                this.delegate.setOnInfoWindowClickListener(null);
            } else {
                // Info-window clicks reuse the MarkerClickListener type and are bridged through
                // AuthorizationStatusEnumAdapter.
                this.delegate.setOnInfoWindowClickListener(new AuthorizationStatusEnumAdapter(markerClickListener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener onInfoWindowLongClickListener) {
        try {
            if (onInfoWindowLongClickListener == null) {
                this.delegate.setOnInfoWindowLongClickListener(null);
            } else {
                // Long clicks are bridged through BackPressedLambda.
                this.delegate.setOnInfoWindowLongClickListener(new BackPressedLambda(onInfoWindowLongClickListener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener) {
        try {
            // Marker clicks and drags follow the same pattern, null clears and non-null wraps,
            // with MarkerClickWrapper and MarkerDragWrapper as the bridges.
            if (onMarkerClickListener == null) {
                this.delegate.setOnMarkerClickListener(null);
            } else {
                this.delegate.setOnMarkerClickListener(new MarkerClickWrapper(onMarkerClickListener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnMarkerDragListener(OnMarkerDragListener onMarkerDragListener) {
        try {
            if (onMarkerDragListener == null) {
                this.delegate.setOnMarkerDragListener(null);
            } else {
                this.delegate.setOnMarkerDragListener(new MarkerDragWrapper(onMarkerDragListener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /**
     * Several of these listener types declare no methods; the wrapper classes store them as fields
     * and receive them through concrete app classes.
     */
    public interface OnCameraMoveCanceledListener {
    }

    public interface OnCameraMoveListener {
    }

    public interface OnCameraMoveStartedListener {
    }

    public interface OnCircleClickListener {
    }

    public interface OnGroundOverlayClickListener {
    }

    public interface OnIndoorStateChangeListener {
        void onIndoorBuildingFocused(@NonNull IndoorBuilding building);

        void onIndoorLevelActivated();
    }

    public interface OnInfoWindowCloseListener {
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(@NonNull MapMarker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(@NonNull LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(@NonNull LatLng latLng);
    }

    /**
     * Unlike MarkerClickListener, this variant returns a boolean; it is the type
     * setOnMarkerClickListener takes.
     */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(@NonNull MapMarker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(@NonNull MapMarker marker);

        void onMarkerDragEnd(@NonNull MapMarker marker);

        void onMarkerDragStart(@NonNull MapMarker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(@NonNull Location location);
    }

    public interface OnPoiClickListener {
        void onPoiClick(@NonNull PointOfInterestInfo poi);
    }

    public interface OnPolygonClickListener {
    }

    public interface OnPolylineClickListener {
    }

    /**
     * Taken by setOnInfoWindowClickListener; its onMarkerClick returns nothing.
     */
    public interface MarkerClickListener {
        void onMarkerClick(@NonNull MapMarker marker);
    }

    /**
     * Taken by setInfoWindowAdapter, which wraps it in InfoWindowAdapterWrapper before
     * registering.
     */
    public interface InfoWindowAdapter {
        View getInfoContents(@NonNull MapMarker marker);

        View getInfoWindow(@NonNull MapMarker marker);
    }
}
