/*
 * Draws pick-up point markers on a Google map through the clustering library and groups two or
 * more nearby items into a grey cluster. Each single item gets a scaled marker icon, and the
 * selected variant when it equals selectedItem. setSelectedItem swaps the icons on markers that
 * are already drawn: the old selection goes back to the plain icon and the new one gets the
 * selected icon. Only markers that carry ClusterItemTag, which is set once an item is rendered,
 * have their icons changed.
 */
package pickup.map

import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import androidx.core.graphics.scale
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class PupClusterRenderer(context: Context, map: GoogleMap, clusterManager: ClusterManager<PupMapMarker>) :
    DefaultClusterRenderer<PupMapMarker>(context, map, clusterManager) {


    private val context = context

    /**
     * Assigning this field directly only affects markers drawn afterwards; setSelectedItem also
     * updates markers already on the map.
     */
    @JvmField
    var selectedItem: PupMapMarker? = null

    init {
        minClusterSize = 2
    }

    /**
     * Decoded and scaled to a square of default_icon_size on first use, then reused for every
     * unselected marker.
     */
    private val unselectedIcon: Lazy<BitmapDescriptor> =
        lazy {
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(this.context.resources, com.eldevex.albertheijn.R.drawable.ic_pickup_map_marker)
                    .scale(context
                        .resources
                        .getDimension(com.eldevex.albertheijn.R.dimen.default_icon_size)
                        .toInt(),
                        context
                            .resources
                            .getDimension(com.eldevex.albertheijn.R.dimen.default_icon_size)
                            .toInt()
                    )
            )
        }

    private val selectedIcon: Lazy<BitmapDescriptor> =
        lazy {
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    this.context.resources,
                    com.eldevex.albertheijn.R.drawable.ic_pickup_map_marker_selected
                )
                    .scale(context
                        .resources
                        .getDimension(com.eldevex.albertheijn.R.dimen.default_icon_size)
                        .toInt(),
                        context
                            .resources
                            .getDimension(com.eldevex.albertheijn.R.dimen.default_icon_size)
                            .toInt()
                    )
            )
        }

    override fun onClusterItemRendered(clusterItem: PupMapMarker, marker: Marker) {
        marker.tag = ClusterItemTag
    }

    override fun getColor(clusterSize: Int): Int {
        return ContextCompat.getColor(context, com.eldevex.albertheijn.R.color.cartaholic_grey)
    }

    override fun onBeforeClusterItemRendered(item: PupMapMarker, markerOptions: MarkerOptions) {
        markerOptions.title(null)
        markerOptions.position(item.position)
        // Items are compared with equals, so an equal but distinct PupMapMarker also gets the
        // selected icon.
        markerOptions.icon(if (item == selectedItem) selectedIcon.value else unselectedIcon.value)
    }

    fun setSelectedItem(selected: PupMapMarker?) {
        // Selecting the same item again does nothing, and passing null only clears the old
        // selection.
        if (selected != selectedItem) {
            // The previous selection is reset first; getMarker can return null for an item drawn
            // inside a cluster, and updateMarkerIcon then does nothing.
            updateMarkerIcon(selectedItem?.let { getMarker(it) }, false)
            selectedItem = selected
            if (selected != null) {
                updateMarkerIcon(getMarker(selected), true)
            }
        }
    }

    fun updateMarkerIcon(marker: Marker?, selected: Boolean) {
        val tag: Any? = marker?.tag
        if (tag != null) {
            marker?.setIcon(if (selected) selectedIcon.value else unselectedIcon.value)
        }
    }

    /** Tag of markers that show a rendered pick-up point; only those get their icon swapped. */
    object ClusterItemTag

}
