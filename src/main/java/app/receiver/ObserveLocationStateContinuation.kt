/*
 * Passes Pending with this scope to l_2.a, then starts location updates through a LocationProvider
 * whose LocationStateCallback wraps the same scope; the block given to o_2.a calls onCancel on
 * that provider.
 */
package app.receiver

import app.callback.LocationStateCallback
import app.location.LocationPermissionState
import app.location.LocationProvider
import sj.l_2
import sj.o_2
import sj.q_2

suspend fun q_2<LocationPermissionState>.observeLocationState(holder: ObserveLocationStateUseCase) {
    l_2.a(this, LocationPermissionState.Pending)

    val locationUpdateCallback = LocationStateCallback(this)

    val locationProvider = LocationProvider(
        holder.locationUtilProvider.context,
        locationUpdateCallback,
    )

    locationProvider.requestLocationUpdates()

    o_2.a(this) {
        locationProvider.onCancel()
    }
}
