/*
 * Renders the section header rows of the campaign overview, one for each CampaignStatus item. The
 * holder maps the status to a title string and gives the title a top margin only when its row is
 * the first child of its parent. The parent is known only once the row is attached. So the margin
 * is set in init if the row is already attached, and otherwise by a one-time attach listener.
 */
package nl.ah.appie.discover.myahlane.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import androidx.core.view.ViewCompat
import com.eldevex.albertheijn.R
import res.dimen
import sectionbinding.LoyaltyCampaignOverviewSectionItemBinding

/**
 * Passes the CampaignStatus class to AdapterDelegate as the item type this delegate handles.
 */
class LoyaltyCampaignSectionAdapterDelegate : AdapterDelegate<Any>(LoyaltyCampaignOverviewViewModel.CampaignStatus::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val binding = LoyaltyCampaignOverviewSectionItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.loyalty_campaign_overview_section_item, parent, false))

        return LoyaltyCampaignSectionViewHolder(binding)
    }

    class LoyaltyCampaignSectionViewHolder(private val binding: LoyaltyCampaignOverviewSectionItemBinding) :
        DelegateViewHolder.BaseBoundViewHolder<LoyaltyCampaignOverviewViewModel.CampaignStatus>(binding.root) {

        init {
            if (ViewCompat.isAttachedToWindow(binding.root)) {
                binding.loyaltyCampaignSectionTitle.layoutParams =
                    (binding.loyaltyCampaignSectionTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // As the first child, the title gets spacing_2x on top; at child index 1
                        // or later the margin is 0. The title's layout params must be
                        // MarginLayoutParams, or the cast throws.
                        topMargin = if ((binding.root.parent as ViewGroup).getChildAt(0) == binding.root) {
                            binding.loyaltyCampaignSectionTitle.context.dimen(R.dimen.spacing_2x)
                        } else 0
                    }
            } else {
                binding.root.addOnAttachStateChangeListener(SectionAttachStateListener(binding.root, this))
            }
        }

        /**
         * The when covers every enum value, so a newly added status will not compile until it is
         * given a string here.
         */
        override fun bind(item: LoyaltyCampaignOverviewViewModel.CampaignStatus) {
            binding.loyaltyCampaignSectionTitle.setText(
                when (item) {
                    LoyaltyCampaignOverviewViewModel.CampaignStatus.ACTIVE -> R.string.stamps_overview_status_ongoing
                    LoyaltyCampaignOverviewViewModel.CampaignStatus.FINISHED -> R.string.stamps_overview_status_finished
                    LoyaltyCampaignOverviewViewModel.CampaignStatus.CONTINUOUS -> R.string.stamps_overview_status_continuous
                },
            )
        }

        /**
         * Keeps the row and its holder, so the margin can be set from inside the attach callback.
         */
        class SectionAttachStateListener(
            private val anchorView: View,
            private val holder: LoyaltyCampaignSectionViewHolder,
        ) : View.OnAttachStateChangeListener {

            override fun onViewAttachedToWindow(view: View) {
                // The listener is removed at once, so the margin is worked out only on the first
                // attach and not again each time the row is re-attached.
                anchorView.removeOnAttachStateChangeListener(this)
                holder.binding.loyaltyCampaignSectionTitle.layoutParams =
                    (holder.binding.loyaltyCampaignSectionTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // The same first-child rule as in init is applied here, but to the view
                        // that was just attached.
                        topMargin = if ((view.parent as ViewGroup).getChildAt(0) == view) {
                            holder.binding.loyaltyCampaignSectionTitle.context.dimen(R.dimen.spacing_2x)
                        } else 0
                    }
            }

            override fun onViewDetachedFromWindow(view: View) {
            }
        }
    }
}
