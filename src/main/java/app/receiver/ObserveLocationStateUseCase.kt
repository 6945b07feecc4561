package app.receiver

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import app.coordinates.Coordinates
import app.helpers.isLocationEnabled
import app.location.LocationContext
import app.location.LocationPermissionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Supplies the LocationContext whose context builds the LocationProvider.
 */
class ObserveLocationStateUseCase(locationUtilProvider: LocationContext) {
    val locationUtilProvider: LocationContext = locationUtilProvider

    /**
     * Pending, then the outcome of one lookup, with the checks of LocationProvider.requestLocationUpdates (no
     * permission: AskPermission; location switched off: Disabled). The fix is the device's last known location
     * (LocationProvider's fused client, app/location, is out of the build: its failure and task listeners are merged
     * with another plugin's classes); none known: Unavailable.
     */
    @SuppressLint("MissingPermission")
    operator fun invoke(): Flow<LocationPermissionState> = flow {
        emit(LocationPermissionState.Pending)
        val context = locationUtilProvider.context
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        when {
            !granted -> emit(LocationPermissionState.AskPermission)
            !context.isLocationEnabled() -> emit(LocationPermissionState.Disabled)
            else -> {
                val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
                emit(location?.let { LocationPermissionState.LocationAvailable(Coordinates(it.longitude, it.latitude)) }
                    ?: LocationPermissionState.Unavailable)
            }
        }
    }
}
