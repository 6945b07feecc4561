/*
 * Looks up coordinates for a free-text address on the IO dispatcher. It asks the platform Geocoder
 * for at most one match, with the country name appended to the query.
 */
package app.geocoding

import app.coordinates.Coordinates
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ah.appie.framework.network.error.RequestException

internal suspend fun getLocationForAddress(address: String, geocoderHolder: GeocoderUtil): Coordinates? = withContext(Dispatchers.IO) {
    try {
        val listOfAddresses = geocoderHolder.geocoder.getFromLocationName("$address, Netherlands", 1)
        if (listOfAddresses.isNullOrEmpty())
            null
        else {
            val location = listOfAddresses.first()
            // Coordinates takes longitude first, then latitude.
            Coordinates(location.longitude, location.latitude)
        }
    } catch (e: IOException) {
        // An I/O failure surfaces as RequestException, while no match returns null.
        throw RequestException()
    }
}
