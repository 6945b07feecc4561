/*
 * Bundles three callbacks behind one target, casting it per method: error codes go to a
 * LocationBroadcaster.ResultCallback, a completed location task reports through a
 * LocationProvider's callback, and a fragment result hands favorites to a CookbookViewModel.
 */
package app.location

import android.location.Location
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import broadcast.LocationBroadcaster
import com.baseflow.geolocator.errors.ErrorCallback
import com.baseflow.geolocator.errors.ErrorCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.hilt.fragment3.CookbookViewModel
import app.coordinates.Coordinates
import extensions.extract
import app.models.FavoritesResult

class LocationTaskHandler(private val target: Any) :
    OnCompleteListener<Any?>,
    FragmentResultListener,
    ErrorCallback {

    override fun onError(event: ErrorCodes) {
        (target as LocationBroadcaster.ResultCallback).onMessage(event.toString(), event.toDescription())
    }

    /**
     * A null result reports nothing; otherwise the location becomes LocationAvailable, with
     * longitude passed first, as LocationUpdateCallback does.
     */
    override fun onComplete(task: Task<Any?>) {
        (task.result as Location?)?.let { location ->
            val coordinates: Coordinates = Coordinates(location.longitude, location.latitude)
            (target as LocationProvider).callback.onResult(
                LocationPermissionState.LocationAvailable(
                    coordinates,
                ),
            )
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // From API 33 the result is read through extract; older versions use the deprecated
        // getParcelable under the favorites_bottom_sheet key. A missing value reaches setFavorites
        // as null.
        val favoritesResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.extract() as FavoritesResult?
        } else {
            @Suppress("DEPRECATION")
            result.getParcelable<FavoritesResult>(
                "favorites_bottom_sheet",
            )
        }
        (target as CookbookViewModel).setFavorites(favoritesResult)
    }
}
