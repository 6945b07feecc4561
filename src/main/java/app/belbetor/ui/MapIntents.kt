/*
 * Builds a geo ACTION_VIEW intent for a store. It returns null when the coordinates are missing or
 * when no installed app can handle the intent.
 */
package app.belbetor.ui

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.checkout7.AddressModel
import app.coordinates.Coordinates
import app.helpers.canResolveIntent
import logging.Logger as Logger2
import java.util.Locale

object MapIntents {

    fun createMapIntent(activity: FragmentActivity, address: AddressModel?, coordinates: Coordinates?): Intent? {
        if (coordinates == null) return null
        val street = address?.street
        val houseNumber = address?.houseNumber
        val city = address?.city
        val query = when {
            // If any of street, house number or city is null or empty, the query falls back to the
            // bare name alone.
            street.isNullOrEmpty() || houseNumber.isNullOrEmpty() || city.isNullOrEmpty() -> "Example Grocer"
            else -> "Example Grocer, $street, $houseNumber, $city"
        }
        // Locale.ROOT keeps a dot as the decimal separator. Latitude 52.37 and longitude 4.9 give
        // "geo:52.370000,4.900000?q=" followed by the query.
        val geoIntentUri = "geo:%f,%f?q=%s".format(Locale.ROOT, coordinates.latitude, coordinates.longitude, query)
        val parsedGeoUri = Uri.parse(geoIntentUri)
        val mapIntent = Intent(Intent.ACTION_VIEW, parsedGeoUri)
        return if (activity.canResolveIntent(mapIntent)) {
            mapIntent
        } else {
            Logger2.warn("No Intent available to handle geo ACTION_VIEW intent")
            null
        }
    }

}
