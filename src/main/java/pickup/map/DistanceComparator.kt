/*
 * Orders items by the fragment's squared distance from each item's geo location to a fixed point,
 * smaller first; every item must be a PupModelViewData or the cast throws.
 */
package pickup.map

import com.google.android.gms.maps.model.LatLng
import pickup.viewdata.PupModelViewData

class DistanceComparator<T>(
    val fragment: PupMapFragment,
    val location: LatLng
) : java.util.Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val geo1 = (o1 as PupModelViewData).location.geoLocation
        val geo2 = (o2 as PupModelViewData).location.geoLocation

        return compareValues(
            fragment.squaredDistance(geo1, location),
            fragment.squaredDistance(geo2, location)
        )
    }

}
