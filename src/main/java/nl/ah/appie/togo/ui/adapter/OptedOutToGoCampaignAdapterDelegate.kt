/*
 * Binds a To Go campaign the member has not joined to the same card layout the opted-in delegate
 * uses, but dimmed and with no progress. The delegate inflates the card for
 * OptedOutToGoCampaignItem entries, and the holder sets text, five empty stamps, accessibility
 * text and the image on each bind.
 */
package nl.ah.appie.togo.ui.adapter

import aj0.ToGoCampaignItemViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.doOnLayout
import cj0.OptedOutToGoCampaignItem
import com.bumptech.glide.Glide
import com.eldevex.albertheijn.R
import ct.Image
import fl0.AdapterDelegate
import fl0.DelegateViewHolder

class OptedOutToGoCampaignAdapterDelegate : AdapterDelegate<Any>(OptedOutToGoCampaignItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val adapterBinding = ToGoCampaignItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        adapterBinding.root.tag = "no_divider"
        return OptedOutViewHolder(adapterBinding)
    }

    class OptedOutViewHolder(
        private val toGoCampaignItemViewBinding: ToGoCampaignItemViewBinding
    ) : DelegateViewHolder.BindingViewHolder(toGoCampaignItemViewBinding.root) {

        override fun bind(item: Any) {
            val optedOutItem = (item as OptedOutToGoCampaignItem).campaign
            // Dim the whole card for campaigns the member has not joined
            toGoCampaignItemViewBinding.root.children.forEach { it.alpha = 0.5f }
            toGoCampaignItemViewBinding.togoTitle.text = optedOutItem.title
            toGoCampaignItemViewBinding.togoDescription.text = optedOutItem.description

            val stamps = listOf(
                toGoCampaignItemViewBinding.togoStamp1,
                toGoCampaignItemViewBinding.togoStamp2,
                toGoCampaignItemViewBinding.togoStamp3,
                toGoCampaignItemViewBinding.togoStamp4,
                toGoCampaignItemViewBinding.togoStamp5
            )

            // No progression step is read here: every stamp is drawn empty and raised, as on an
            // opted-in card at step 0.
            stamps.forEach { stamp ->
                stamp.setImageResource(R.drawable.to_go_empty_stamp)
                stamp.elevation = stamp.resources.getDimension(R.dimen.elevation_raised_button)
            }

            // The collected count is fixed at 0, so the arguments become title, description, 0 and
            // 5.
            itemView.contentDescription = itemView.resources.getString(
                R.string.to_go_accessibility_item_description,
                optedOutItem.title, optedOutItem.description, 0, stamps.size
            )

            // The image is requested in the size of the laid-out item
            itemView.doOnLayout { view ->
                Glide.with(itemView.context)
                    .load(Image.of(optedOutItem.imageUrl, view.width, view.height)?.url)
                    .into(toGoCampaignItemViewBinding.togoImage)
            }
        }
    }
}
