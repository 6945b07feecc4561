/*
 * Supplies the overview-list row for a loyalty campaign by inflating the item layout, decorating
 * its root view and wrapping the binding in a view holder. The holder implements the display hooks
 * of BaseLoyaltyCampaignAdapterDelegate.LoyaltyCampaignViewHolder by writing straight into the
 * bound views. Images are loaded through Glide, either from a URL or from a resource id. The
 * background-colour and arrow hooks are left empty for this row style.
 */
package nl.ah.appie.discover.myahlane.overview

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fl0.DelegateViewHolder
import campaignbinding.LoyaltyCampaignOverviewItemBinding
import color.ThemeColor
import com.bumptech.glide.Glide
import com.eldevex.albertheijn.R
import decoration.ViewDecorator
import display.DisplayValue
import formatting.formatDisplayValue
import nl.ah.appie.discover.myahlane.BaseLoyaltyCampaignAdapterDelegate

class LoyaltyCampaignModelAdapterDelegate : BaseLoyaltyCampaignAdapterDelegate() {


    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder {
        // The layout is inflated with attachToRoot false so the RecyclerView can attach the row
        // itself, and the resulting view is then bound to the generated binding class.
        val binding = LoyaltyCampaignOverviewItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.loyalty_campaign_overview_item, parent, false))
        ViewDecorator.decorate(binding.root)
        return LoyaltyCampaignModelViewHolder(binding)
    }

    class LoyaltyCampaignModelViewHolder(private val binding: LoyaltyCampaignOverviewItemBinding) : BaseLoyaltyCampaignAdapterDelegate.LoyaltyCampaignViewHolder(binding.root) {

        override fun setBackground(drawable: Drawable?) {
            binding.root.background = drawable
        }

        override fun setDateText(text: String?) {
            binding.loyaltyCampaignDateText.text = text
        }

        override fun loadImage(imageUrl: String?) {
            // URL loads and resource loads both target the same image view, so whichever load runs
            // later replaces the earlier image.
            Glide.with(itemView).load(imageUrl).into(binding.loyaltyCampaignImage)
        }

        override fun loadImageResource(imageRes: Int) {
            Glide.with(itemView).load(imageRes).into(binding.loyaltyCampaignImage)
        }

        override fun setStateText(text: String?) {
            binding.loyaltyCampaignStateText.text = text
        }

        override fun setStateVisible(visible: Boolean) {
            // GONE rather than INVISIBLE, so a hidden state label takes no space in the row
            // layout.
            binding.loyaltyCampaignStateText.visibility = if (visible) View.VISIBLE else View.GONE
        }

        override fun setSubtitle(text: String?) {
            binding.loyaltyCampaignSubtitle.text = text
        }

        override fun setBackgroundColor(backgroundColor: ThemeColor) {
            // no-op
        }

        override fun setTitle(title: String) {
            binding.loyaltyCampaignTitle.text = title
        }

        override fun formatValue(value: DisplayValue?): String? {
            // A null value gives null text without calling formatDisplayValue; otherwise the
            // formatter receives the holder's resources.
            return if (value == null) null else formatDisplayValue(itemResources, value, true)
        }

        override fun setArrowVisible(visible: Boolean) {
            // no-op
        }
    }
}
