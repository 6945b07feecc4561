/*
 * Provides the shared diffing and binding for loyalty campaign cards. Subclasses supply the
 * concrete holder, whose abstract setters write each value into their own views. The bind method
 * reads the heading, description, title, highlight, amount and colour from the campaign and passes
 * each one through those setters. It then builds a rounded background from the campaign colour.
 * Progress values wait for layout because they are computed from the card's measured size. Each
 * card takes up a single span.
 */
package nl.ah.appie.discover.myahlane

import fl0.AdapterDelegate
import fl0.DelegateViewHolder.BaseBoundViewHolder
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.doOnLayout
import campaigns.BonusBoxCampaign
import campaigns.LoyaltyCampaign
import campaigns.MilesCampaign
import campaigns.PersonalOffersCampaign
import campaigns.PremiumCampaign
import campaigns.ProgramCampaign
import campaigns.PromotionCampaign
import campaigns.ReceiptCampaign
import campaigns.StampCampaign
import colors.CampaignColor
import com.eldevex.albertheijn.R
import drawables.RoundedColorDrawable
import formatting.formatAmount
import model.CampaignAmount
import views.clipToCornerRadius

internal abstract class BaseLoyaltyCampaignAdapterDelegate :
    AdapterDelegate<LoyaltyCampaign, BaseLoyaltyCampaignAdapterDelegate.LoyaltyCampaignViewHolder>(LoyaltyCampaign::class) {

    /**
     * Program and promotion campaigns match only when their ids match. Every other kind matches
     * any campaign of the same kind. The when has no else branch, so a new LoyaltyCampaign subtype
     * will not compile until it gets a branch here.
     */
    override fun areItemsTheSame(oldItem: LoyaltyCampaign, newItem: LoyaltyCampaign): Boolean =
        when (oldItem) {
            is ProgramCampaign -> newItem is ProgramCampaign && oldItem.program.id == newItem.program.id
            is StampCampaign -> newItem is StampCampaign
            is MilesCampaign -> newItem is MilesCampaign
            is PremiumCampaign -> newItem is PremiumCampaign
            is BonusBoxCampaign -> newItem is BonusBoxCampaign
            is PersonalOffersCampaign -> newItem is PersonalOffersCampaign
            is ReceiptCampaign -> newItem is ReceiptCampaign
            is PromotionCampaign -> newItem is PromotionCampaign && oldItem.id == newItem.id
        }

    /**
     * Always one span, so with a spanCount of 2 two cards share a row.
     */
    override fun getSpanSize(resources: Resources, spanCount: Int): Int = 1

    abstract class LoyaltyCampaignViewHolder(view: View) : BaseBoundViewHolder<LoyaltyCampaign>(view) {

        /**
         * A null amount gives a null string, which bind turns into a hidden subtitle. The method
         * is open so subclasses can format amounts differently.
         */
        open fun formatValue(value: CampaignAmount?): String? =
            value?.let { formatAmount(itemResources, it, false) }

        val itemResources: Resources
            get() = itemView.resources

        abstract fun setHeading(heading: String?)

        abstract fun setDescription(description: String?)

        abstract fun setHighlighted(highlighted: Boolean)

        abstract fun setTitle(title: String?)

        abstract fun setSubtitle(subtitle: String?)

        abstract fun setSubtitleVisible(visible: Boolean)

        abstract fun setCaption(caption: String)

        abstract fun setBadgeCount(count: Int)

        abstract fun setAccentColor(accentColor: CampaignColor)

        abstract fun setBackground(drawable: Drawable)

        @Suppress("NestedBlockDepth")
        override fun bind(item: LoyaltyCampaign) {
            setHeading(item.heading(itemResources))
            setDescription(item.description(itemResources))
            setTitle(item.title())
            setHighlighted(item.isHighlighted())
            // A null value clears the subtitle text and also hides the subtitle, so a campaign
            // without an amount leaves no empty line.
            formatValue(item.amount()).let { subtitle ->
                setSubtitle(subtitle)
                setSubtitleVisible(subtitle != null)
            }
            setAccentColor(item.color())
            // The colour is resolved against the view's context to get the value used for the
            // drawable fill. The accent setter above gets the unresolved CampaignColor instead.
            val background = item.color().resolve(itemView.context)
            val borderRadius = itemResources.getDimensionPixelSize(R.dimen.card_corner_radius).toFloat()
            setBackground(RoundedColorDrawable(background, borderRadius))
            // The progress depends on the measured size, so wait for layout.
            itemView.doOnLayout {
                // doOnLayout runs right away if the view is already laid out and not waiting for
                // layout; otherwise it runs once after the next layout.
                item.progress(itemView.measuredWidth, itemView.measuredHeight).run {
                    setCaption(timeRemaining ?: "")
                    // The caption and badge are cleared when absent, so a recycled holder does not
                    // keep an earlier item's caption or badge count.
                    setBadgeCount(unclaimedPoints?.toInt() ?: 0)
                }
            }
            // Uses the same card corner radius as the background drawable, so the clipped outline
            // matches the painted corners.
            itemView.clipToCornerRadius(itemResources.getDimensionPixelSize(R.dimen.card_corner_radius))
        }
    }
}
