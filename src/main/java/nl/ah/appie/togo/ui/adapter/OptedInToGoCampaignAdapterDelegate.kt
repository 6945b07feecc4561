/*
 * Binds an opted-in To Go campaign to a card with five stamp views. The delegate inflates the card
 * for OptedInToGoCampaignItem entries, and the holder fills title, description, stamps,
 * accessibility text, shield and image on each bind. Every stamp is set again on every bind, so a
 * recycled card keeps no stamp state from its previous campaign.
 */
package nl.ah.appie.togo.ui.adapter

import aj0.ToGoCampaignItemViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import cj0.OptedInToGoCampaignItem
import com.bumptech.glide.Glide
import com.eldevex.albertheijn.R
import ct.Image
import fl0.AdapterDelegate
import fl0.DelegateViewHolder

class OptedInToGoCampaignAdapterDelegate : AdapterDelegate<Any>(OptedInToGoCampaignItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val adapterBinding = ToGoCampaignItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // All three To Go delegates set this same tag on the root of each row they inflate.
        adapterBinding.root.tag = "no_divider"
        return OptedInViewHolder(adapterBinding)
    }

    class OptedInViewHolder(
        private val toGoCampaignItemViewBinding: ToGoCampaignItemViewBinding
    ) : DelegateViewHolder.BindingViewHolder(toGoCampaignItemViewBinding.root) {
        override fun bind(item: Any) {
            val optedInItem = (item as OptedInToGoCampaignItem).campaign
            toGoCampaignItemViewBinding.togoTitle.text = optedInItem.title
            toGoCampaignItemViewBinding.togoDescription.text = optedInItem.description
            val stamps = listOf(
                toGoCampaignItemViewBinding.togoStamp1,
                toGoCampaignItemViewBinding.togoStamp2,
                toGoCampaignItemViewBinding.togoStamp3,
                toGoCampaignItemViewBinding.togoStamp4,
                toGoCampaignItemViewBinding.togoStamp5,
            )
            stamps.forEachIndexed { i, stamp ->
                if (i >= optedInItem.progressionStep) {
                    stamp.setImageResource(R.drawable.to_go_empty_stamp)
                    stamp.elevation = stamp.resources.getDimension(R.dimen.elevation_raised_button)
                } else {
                    stamp.setImageResource(R.drawable.to_go_full_stamp)
                    stamp.elevation = 0f
                }
            }

            // The format arguments are title, description, collected count and total; with
            // progressionStep 3 the last two are 3 and 5.
            itemView.contentDescription = itemView.resources.getString(
                R.string.to_go_accessibility_item_description,
                optedInItem.title, optedInItem.description,
                optedInItem.progressionStep,
                stamps.size
            )
            // The shield is only shown once every stamp is collected
            toGoCampaignItemViewBinding.togoShield.visibility =
                if (optedInItem.progressionStep == stamps.size) View.VISIBLE else View.GONE

            // The image is requested in the size of the laid-out item
            itemView.doOnLayout { view ->
                Glide.with(itemView.context)
                    .load(Image.of(optedInItem.imageUrl, view.width, view.height)?.url)
                    .into(toGoCampaignItemViewBinding.togoImage)
            }
        }
    }
}
