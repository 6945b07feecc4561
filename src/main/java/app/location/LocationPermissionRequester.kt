/*
 * Single-method hook that requestLocationPermission calls to launch the permission request.
 */
package app.location

fun interface LocationPermissionRequester {
    fun requestPermission()
}
