package pickup.cluster

import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import android.view.ViewGroup
import com.google.maps.android.clustering.ClusterManager
import pickup.map.ActionClickListener
import pickup.map.PupMapFragment
import pickup.map.PupMapMarker

/**
 * A pickup point's marker tapped on the map: it becomes the selected marker and the info box under the map shows
 * its description and address, with the button that chooses it (ActionClickListener).
 */
class PupClickListener(private val fragment: PupMapFragment) : ClusterManager.OnClusterItemClickListener<PupMapMarker> {

    override fun onClusterItemClick(item: PupMapMarker): Boolean {
        fragment.apply {
            pushCameraHistory()
            viewModel.updateSelectionMarker(false)
            selectedPup = item
            mapRenderer.setSelectedItem(item)
            TransitionManager.beginDelayedTransition(view as ViewGroup)
            binding.titleText.text = item.pup.description
            binding.firstText.text = item.pup.address.streetAndNumber
            binding.secondText.text = listOf(item.pup.address.zipCode, item.pup.address.city).joinToString(" ")
            binding.button.setOnClickListener(ActionClickListener(this, item))
            binding.group.isVisible = true
        }
        // false: the map also centres on the marker
        return false
    }
}
