/*
 * Renders a LorveZoInfoItem as a tappable message row in the discover list. The delegate builds
 * each row once with fixed colors, a chevron and an icon. Its view holder then fills in the text
 * on every bind and passes clicks, with the bound item, to the shared DiscoverItemClickListener.
 */
package nl.ah.appie.discover.elvelor

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import databinding.DiscoverFreshMessageItemBinding
import listener.DiscoverItemClickListener
import lorvezo.LorveZoInfoItem

internal class DiscoverLorveZoInfoAdapterDelegate(private val itemClickListener: DiscoverItemClickListener) :
    AdapterDelegate<Any>(LorveZoInfoItem::class) {
    /**
     * The styling is set here and not in bind, so it is applied once per created view rather than
     * again each time a recycled holder is rebound.
     */
    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val binding = DiscoverFreshMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        with(binding.inComponentWrapper) {
            setColorResources(R.color.blueberry_background_tertiary, R.color.blueberry_foreground_tertiary)
            setChevronVisible(true)
            setIconResource(R.drawable.ic_discover_track_and_trace)
        }
        return DiscoverLorveZoInfoViewHolder(binding, itemClickListener)
    }

    /**
     * Returns true for any pair of items, so differences in content never by themselves cause a
     * rebind.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as LorveZoInfoItem
        val new = newItem as LorveZoInfoItem
        return true
    }

    internal class DiscoverLorveZoInfoViewHolder(
        private val binding: DiscoverFreshMessageItemBinding,
        private val discoverItemClickListener: DiscoverItemClickListener,
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {

        override fun bind(item: Any) {
            val itemData = item as LorveZoInfoItem

            with(binding.inComponentWrapper) {
                // A non-null text wins, and textResId is used only when text is null. When both
                // are null, setText1 is not called, so a recycled row keeps the text from its
                // previous bind.
                itemData.text?.let { setText1(it) } ?: itemData.textResId?.let { setText1(it) }
            }

            // The listener is set again on each bind so that it captures the current item and not
            // one from an earlier binding of this holder.
            binding.root.setOnClickListener { discoverItemClickListener.onItemClick(itemData) }
        }

        companion object {
            const val viewType: Int = 0
        }
    }
}
