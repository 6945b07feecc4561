package pickup.cluster

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import pickup.map.PupMapFragment
import pickup.map.PupMapMarker

/**
 * A cluster of pickup points tapped on the map: the camera zooms in one step on it, so its points separate (the
 * camera before is kept for back).
 */
class ClusterClickListener(private val fragment: PupMapFragment) : ClusterManager.OnClusterClickListener<PupMapMarker> {

    override fun onClusterClick(cluster: Cluster<PupMapMarker>): Boolean {
        val map = fragment.googleMap ?: return false
        fragment.pushCameraHistory()
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.position, map.cameraPosition.zoom + 1))
        return true
    }
}
