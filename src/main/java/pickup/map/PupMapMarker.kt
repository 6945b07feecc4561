package pickup.map

import app.delivery.PupModel
import com.google.android.gms.maps.model.LatLng
import rd.b_2

class PupMapMarker(val pup: PupModel) : b_2 {

    /**
     * Computed once at construction, so later changes to the model's location are not reflected.
     */
    override val position = LatLng(pup.geoLocation.latitude, pup.geoLocation.longitude)
}
