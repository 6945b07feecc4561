/*
 * Receives fused location updates for a LocationProvider and turns them into
 * LocationPermissionState values on the provider's callback; LocationProvider registers it on the
 * main looper once the settings check succeeds.
 */
package app.location

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import app.coordinates.Coordinates
import app.helpers.isLocationEnabled

class LocationUpdateCallback(private val provider: LocationProvider) : LocationCallback() {
    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        provider.run {
            val isLocationAvailable = locationAvailability.isLocationAvailable

            // Only a loss of availability is reported; regaining it sends nothing until the next
            // result. Location services switched off yield Disabled, otherwise Unavailable.
            if (!isLocationAvailable) {
                context.isLocationEnabled().let {
                    val callback = provider.callback
                    when (it) {
                        // The location is not available, meaning that manually enabling location services is required.
                        false -> callback.onResult(LocationPermissionState.Disabled)
                        true -> callback.onResult(LocationPermissionState.Unavailable)
                    }
                }
            }
        }
    }

    override fun onLocationResult(locationResult: LocationResult) {
        // Updates can arrive batched; only the newest, last location is reported, and an empty
        // batch reports nothing.
        val location = locationResult.locations.lastOrNull()
        location?.let {
            val coordinates = Coordinates(it.longitude, it.latitude)
            provider.callback.onResult(LocationPermissionState.LocationAvailable(coordinates))
        }
    }
}
