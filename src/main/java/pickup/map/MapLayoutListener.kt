/*
 * A one-shot layout listener that moves the map camera to fit the collected bounds, with the
 * shared padding, once the map container has been laid out.
 */
package pickup.map

import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds

class MapLayoutListener(
    private val googleMap: GoogleMap,
    private val boundsBuilder: LatLngBounds.Builder
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes the camera move happen on the first layout only; later
        // layout passes leave the camera alone.
        view.removeOnLayoutChangeListener(this)
        val update =
            CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), PupMapFragment.boundsPaddingPx)
        googleMap.moveCamera(update)
    }

}
