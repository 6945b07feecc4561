/*
 * Callbacks for requestLocationPermission; shouldShowRationale feeds canRequestPermission's
 * already-prompted flag.
 */
package app.location

interface LocationPermissionCallback {
    fun onPermissionGranted()

    fun shouldShowRationale(): Boolean
}
