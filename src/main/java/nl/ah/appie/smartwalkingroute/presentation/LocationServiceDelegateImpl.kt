/*
 * Answers the indoor map's location-service check by asking the system LocationManager through
 * LocationManagerCompat.
 */
package nl.ah.appie.smartwalkingroute.presentation

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.philips.indoormaps.map.LocationServiceDelegate

/** Tells the indoor map whether the device's location service is on. */
internal class LocationServiceDelegateImpl(private val context: Context) : LocationServiceDelegate {

    override fun isLocationServiceEnabled(): Boolean {
        // Returns false when the system gives no LocationManager, instead of throwing on the cast.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }
}
