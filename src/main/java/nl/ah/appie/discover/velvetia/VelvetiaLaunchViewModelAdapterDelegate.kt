/*
 * Renders the VelvetiaLaunchViewModel as one message row with a phone icon and a chevron, whose
 * text switches between a start message and a continue message. The diff callbacks treat any two
 * of these items as the same entry and compare only showStartMessage. A change of that flag
 * therefore rebinds the existing row instead of replacing it. Clicks do not use the item and call
 * the listener's separate launch callback.
 */
package nl.ah.appie.discover.velvetia

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import databinding.DiscoverFreshMessageItemBinding
import listener.DiscoverItemClickListener
import belbetor.VelvetiaLaunchViewModel

/**
 * Shows the self-scan launch entry; clicks go to onVelvetiaLaunchClick rather than onItemClick.
 */
internal class VelvetiaLaunchViewModelAdapterDelegate(private val itemClickListener: DiscoverItemClickListener) :
    AdapterDelegate<Any>(VelvetiaLaunchViewModel::class) {
    /**
     * Colors, chevron and icon never change, so they are set once when the view is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val binding = DiscoverFreshMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        with(binding.inComponentWrapper) {
            setColorResources(R.color.blueberry_background_tertiary, R.color.blueberry_foreground_tertiary)
            setChevronVisible(true)
            setIconResource(R.drawable.ic_discover_velvetia_phone)
        }
        return VelvetiaLaunchViewHolder(
            binding,
            itemClickListener,
        )
    }

    /**
     * True when showStartMessage matches, so a flip of showStartMessage causes a rebind and is
     * redrawn.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as VelvetiaLaunchViewModel
        val new = newItem as VelvetiaLaunchViewModel
        return old.showStartMessage == new.showStartMessage
    }

    /**
     * Returns true for any pair, so the list treats this entry as one lasting item whose content
     * areContentsTheSame then checks.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as VelvetiaLaunchViewModel
        val new = newItem as VelvetiaLaunchViewModel
        return true
    }

    internal class VelvetiaLaunchViewHolder(
        private val binding: DiscoverFreshMessageItemBinding,
        private val discoverItemClickListener: DiscoverItemClickListener,
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {
        override fun bind(item: Any) {
            val itemData = item as VelvetiaLaunchViewModel
            // The callback takes no item data, so the same listener is set on every bind.
            binding.root.setOnClickListener { discoverItemClickListener.onVelvetiaLaunchClick() }
            with(binding.inComponentWrapper) {
                // Example: showStartMessage true shows the start string, and false shows the
                // continue string.
                val messageResId = if (itemData.showStartMessage) {
                    R.string.discover_velvetia_launch_message_start
                } else {
                    R.string.discover_velvetia_launch_message_continue
                }
                setText1(messageResId)
            }
        }

        companion object {
            const val viewType: Int = 0
        }
    }
}
