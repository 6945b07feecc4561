/*
 * Models each outcome of a location lookup as a sealed state and, through resolve, maps the states
 * that block location to a NoLocationMarker. LocationProvider and its callbacks emit these states,
 * and requestLocationPermission reads the marker's reason and exception to choose the next step.
 */
package app.location

import app.coordinates.Coordinates
import com.google.android.gms.common.api.ResolvableApiException

/**
 * State of the location lookup, reported through [LocationProvider.ResultCallback].
 */
sealed interface LocationPermissionState {

    data object Pending : LocationPermissionState

    /**
     * No location could be obtained.
     */
    data object Unavailable : LocationPermissionState

    data object NoGooglePlayServicesConnection : LocationPermissionState

    data object AskPermission : LocationPermissionState

    data object Disabled : LocationPermissionState

    class ResolutionRequired(val resolvableApiException: ResolvableApiException) : LocationPermissionState

    data class LocationAvailable(val coordinates: Coordinates) : LocationPermissionState

    /**
     * Maps this state to a marker describing what is missing, or null when nothing is.
     */
    fun resolve(allowed: Boolean): NoLocationMarker? {
        // The when is exhaustive over the sealed interface, so any new state must get a branch
        // here. allowed only matters for AskPermission: resolve(false) gives NOT_ALLOWED_TO_ASK.
        // Disabled and ResolutionRequired share a reason, but only ResolutionRequired carries its
        // exception, which makes requestLocationPermission start the Play services resolution.
        return when (this) {
            is NoGooglePlayServicesConnection -> NoLocationMarker(
                NoLocationMarker.Reason.LOCATION_NO_GOOGLE_PLAY_SERVICES_CONNECTION,
                null,
            )

            is AskPermission -> if (allowed) {
                NoLocationMarker(NoLocationMarker.Reason.ALLOWED_TO_ASK, null)
            } else {
                NoLocationMarker(NoLocationMarker.Reason.NOT_ALLOWED_TO_ASK, null)
            }

            is Disabled -> NoLocationMarker(NoLocationMarker.Reason.LOCATION_PERMISSIONS_INSUFFICIENT, null)
            is ResolutionRequired -> NoLocationMarker(
                NoLocationMarker.Reason.LOCATION_PERMISSIONS_INSUFFICIENT,
                resolvableApiException,
            )

            is Unavailable -> NoLocationMarker(NoLocationMarker.Reason.LOCATION_UNAVAILABLE, null)

            is Pending -> null
            is LocationAvailable -> null
        }
    }
}
