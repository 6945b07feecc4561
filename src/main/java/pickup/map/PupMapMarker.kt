/*
 * Wraps a PupModel as a map cluster item, placed at its coordinates, titled by its description,
 * with street and number as snippet.
 */
package pickup.map

import app.delivery.PupModel
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class PupMapMarker(val pup: PupModel) : ClusterItem {

    private val latLng = LatLng(pup.geoLocation.latitude, pup.geoLocation.longitude)

    override fun getPosition(): LatLng = latLng

    override fun getTitle(): String? = pup.description

    override fun getSnippet(): String? = pup.address.streetAndNumber

    override fun getZIndex(): Float? = null
}
