/*
 * Binds pickup-point rows that show an address, a selection checkmark and an expandable
 * description. Expansion state lives in the delegate rather than in the view data, so it survives
 * view recycling. bind restores that state, and toggleExpanded flips it, animates the change and
 * asks the adapter to rebind the row. Selecting a location goes out through onPupSelected.
 */
package nl.ah.appie.pick.up.point

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import binding2.PupLocationBinding
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import app.delivery.PupModel
import app.ui.listitems.AdapterDelegate
import pickup.viewdata.PupModelViewData
import app.compose.recycler.BaseViewHolder
import androidx.transition.ChangeTransform

class PupLocationAdapterDelegate : AdapterDelegate<BaseViewHolder, Any>(PupModelViewData::class) {
    /**
     * Callback when a PUP location is selected
     */
    var onPupSelected: ((PupModel) -> Unit)? = null

    /**
     * Keyed by location id, not by row index, so a location keeps its expanded state when rows
     * move or are recycled.
     */
    private val expandedPositions = android.util.SparseBooleanArray()

    /**
     * An item matches only when both location and selected are equal, so a change in selection
     * makes the old and new entries count as different items.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as PupModelViewData
        val new = newItem as PupModelViewData
        return old.location == new.location && old.selected == new.selected
    }

    /**
     * Only location is compared here, because selected is already covered by areItemsTheSame.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as PupModelViewData
        val new = newItem as PupModelViewData
        return old.location == new.location
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val binding = PupLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PupLocationViewHolder(binding)
    }

    inner class PupLocationViewHolder(private val binding: PupLocationBinding) :
        BaseViewHolder.TypedViewHolder<PupModelViewData>(binding.root) {

        override fun bind(item: PupModelViewData) {
            val location = item.location
            val address = location.address

            binding.name.text = address.city
            binding.streetAndNumber.text = address.streetAndNumber
            binding.name.contentDescription = "${address.city}, ${address.streetAndNumber}"

            // Show/hide checkmark based on selection state
            binding.checkmarkChecked.isVisible = item.selected

            // PUP info
            binding.pupInfo.text = location.description

            // Restore expanded state
            val isExpanded = expandedPositions[location.id]
            binding.pupInfo.isVisible = isExpanded

            // The open-info button is always shown and forwards the location to onPupSelected. The
            // other button is hidden, but its listener still toggles expansion.
            binding.pupOpenInfo.isVisible = true
            binding.pupOpenInfoNoFeatureFlag.isVisible = false
            binding.pupOpenInfo.setOnClickListener { onPupSelected?.invoke(location) }
            binding.pupOpenInfoNoFeatureFlag.setOnClickListener { toggleExpanded(location.id) }
        }

        /**
         * Receives location.id from bind, not an adapter position.
         */
        private fun toggleExpanded(position: Int) {
            val isCurrentlyExpanded = expandedPositions.get(position)
            val willBeExpanded = !isCurrentlyExpanded
            expandedPositions.put(position, willBeExpanded)

            // Animate the layout change with arrow rotation
            val root = binding.root
            val transition = TransitionSet()
            transition.addTransition(ChangeBounds())
            transition.addTransition(Fade())
            transition.addTransition(ChangeTransform())
            transition.setDuration(300L)
            // This must run before the visibility and rotation changes so the transition captures
            // the start state and animates to the new one.
            TransitionManager.beginDelayedTransition(root, transition)

            // Toggle visibility
            binding.pupInfo.isVisible = willBeExpanded

            // Animate arrow rotation
            val rotation = if (isCurrentlyExpanded) 0f else 180f
            binding.expandArrow.rotation = rotation

            // Notify adapter of the change
            (binding.root.parent as RecyclerView).adapter?.notifyItemChanged(bindingAdapterPosition, Unit)
        }
    }
}
