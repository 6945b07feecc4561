/*
 * Decides which location state the store list gets. requestLocation checks the permission first
 * and then whether location is switched on, reporting NoPermission or LocationDisabled and
 * stopping at the first check that fails. Only when both checks pass does it subscribe the
 * callback to fused updates, and the callback then reports Located for each result that carries a
 * last location.
 */
package storelocation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

/**
 * Follows the device's location for the store list and tells [listener] each new [LocationState]:
 * no permission, location switched off, or the places the fused location provider reports.
 */
class LocationTracker(private val context: Context, private val listener: Listener) {

    interface Listener {
        fun onLocationStateChanged(newState: LocationState)
    }

    val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // A result without a last location reports nothing.
            result.lastLocation?.let { listener.onLocationStateChanged(LocationState.Located(it)) }
        }
    }

    /** Starts following the location where allowed and switched on; otherwise reports why not. */
    fun requestLocation() {
        // Either fine or coarse permission is enough to go on.
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) {
            listener.onLocationStateChanged(LocationState.NoPermission)
            return
        }
        val locationManager = ContextCompat.getSystemService(context, LocationManager::class.java)
        // A missing location service counts as location switched off.
        if (locationManager == null || !LocationManagerCompat.isLocationEnabled(locationManager)) {
            listener.onLocationStateChanged(LocationState.LocationDisabled)
            return
        }
        // Without a granted permission the request throws SecurityException, and that case is also
        // reported as NoPermission.
        try {
            // Asks for balanced power accuracy at a 30-second interval; results arrive on the main
            // looper, so the listener runs on the main thread.
            locationClient.requestLocationUpdates(
                LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, UPDATE_INTERVAL_MS).build(),
                locationCallback,
                Looper.getMainLooper()
            )
        } catch (e: SecurityException) {
            listener.onLocationStateChanged(LocationState.NoPermission)
        }
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 30_000L
    }
}
