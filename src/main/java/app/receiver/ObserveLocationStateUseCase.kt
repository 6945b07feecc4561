package app.receiver

import app.location.LocationContext

/**
 * Supplies the LocationContext whose context builds the LocationProvider.
 */
class ObserveLocationStateUseCase(locationUtilProvider: LocationContext) {
    val locationUtilProvider: LocationContext = locationUtilProvider
}
