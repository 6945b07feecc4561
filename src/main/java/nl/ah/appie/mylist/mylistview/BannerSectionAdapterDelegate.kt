/*
 * Shows a BannerItem as a row whose title comes from a string resource and whose close icon
 * reports the item back through the callback given to the delegate. The delegate inflates the
 * binding and passes the callback to each view holder, which resets the title and listener on
 * every bind.
 */
package nl.ah.appie.mylist.mylistview

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import banner.BannerItem
import databinding.ReopenableOrderAlcoholWarningBinding

class BannerSectionAdapterDelegate(private val onRemoveClick: (BannerItem) -> Unit) :
    AdapterDelegate<Any>(BannerItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return BannerViewHolder(
                ReopenableOrderAlcoholWarningBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onRemoveClick)
    }

    class BannerViewHolder(
        private val binding: ReopenableOrderAlcoholWarningBinding,
        private val removeBannerClickListener: (BannerItem) -> Unit
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {

        override fun bind(item: Any) {
            // Only a BannerItem is accepted here; any other item type throws a ClassCastException.
            item as BannerItem
            binding.bannerTitle.text = itemView.resources.getText(item.text)
            binding.closeBannerIcon.setOnClickListener {
                removeBannerClickListener(item)
            }
        }
    }
}
