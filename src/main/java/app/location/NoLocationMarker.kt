package app.location

import com.google.android.gms.common.api.ResolvableApiException

/**
 * Why no location is available ([LocationPermissionState.resolve]); apiException is set when Google Play services
 * can resolve the location settings problem itself.
 */
data class NoLocationMarker(
    val reason: Reason,
    val apiException: ResolvableApiException?,
) {
    enum class Reason {
        LOCATION_NO_GOOGLE_PLAY_SERVICES_CONNECTION,
        ALLOWED_TO_ASK,
        NOT_ALLOWED_TO_ASK,
        LOCATION_PERMISSIONS_INSUFFICIENT,
        LOCATION_UNAVAILABLE,
    }
}
