/*
 * Turns position and failure events into location results: a new position becomes a map sent to a
 * LocationBroadcaster.ResultCallback, and a failure becomes a state on a LocationProvider's
 * callback.
 */
package app.location

import android.location.Location
import broadcast.LocationBroadcaster
import com.baseflow.geolocator.location.LocationMapper
import com.baseflow.geolocator.location.PositionChangedCallback
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener

class LocationFailureHandler(private val target: Any) : PositionChangedCallback, OnFailureListener {

    override fun onPositionChanged(location: Location) {
        val coordinates = LocationMapper.toHashMap(location)
        (target as LocationBroadcaster.ResultCallback).onLocation(coordinates)
    }

    /**
     * Here the target is cast to LocationProvider, so failures require that type; resolvable
     * exceptions become ResolutionRequired, anything else Unavailable.
     */
    override fun onFailure(exception: Exception) {
        val isResolvableException = exception is ResolvableApiException
        (target as LocationProvider).apply {
            if (isResolvableException) {
                callback.onResult(
                    LocationPermissionState.ResolutionRequired(
                        exception as ResolvableApiException,
                    ),
                )
            } else {
                callback.onResult(LocationPermissionState.Unavailable)
            }
        }
    }
}
