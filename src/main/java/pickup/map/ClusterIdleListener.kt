/*
 * Runs each time the camera settles. It forwards the event to the cluster manager and hides the
 * selected pickup point's info when that point is off screen or is not the only visible marker. It
 * also records whether the current location is on screen.
 */
package pickup.map

import com.google.android.gms.maps.GoogleMap

class ClusterIdleListener(private val fragment: PupMapFragment) : GoogleMap.OnCameraIdleListener {

    override fun onCameraIdle() {
        fragment.apply {
            // The map's camera-idle listener is this object rather than the cluster manager, so
            // the call is forwarded here to let the manager recluster for the new camera.
            clusterManager.onCameraIdle()
            val visibleRegion = googleMap!!.projection.visibleRegion
            val visibleBounds = visibleRegion.latLngBounds
            selectedPup?.apply {
                // selected pup marker is outside the screen
                if (!visibleBounds.contains(position)) {
                    hidePupInfo()
                } else {
                    // selected pup marker is visible, but there are other markers
                    val numberOfVisibleMarkers =
                        clusterManager.algorithm.items.count { visibleBounds.contains(it.position) }
                    // The count includes the selected marker itself. The selected marker plus one
                    // other visible marker gives 2, which hides the info.
                    if (numberOfVisibleMarkers > 1) {
                        hidePupInfo()
                    }
                }
            }
            currentLocation?.apply {
                binding.nearbyButton.currentLocationVisible = visibleBounds.contains(this)
            }
        }
    }

}
