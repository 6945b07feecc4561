/*
 * Shows a section header for a CampaignStatus inside the loyalty campaign overview. The delegate
 * inflates the layout and wraps it in a view binding for SectionViewHolder. That holder maps each
 * status to its title text and sets the title's top margin once, either straight away or on the
 * first attach to a window. The top margin depends on the holder's position among its parent's
 * children, which is read in updateMargin.
 */
package nl.ah.appie.discover.loyaltylane.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldevex.albertheijn.R
import nl.ah.appie.discover.databinding.LoyaltyCampaignOverviewSectionItemBinding
import nl.ah.appie.discover.loyaltylane.overview.model.CampaignStatus
import nl.ah.appie.util.dimen
import fl0.AdapterDelegate
import fl0.DelegateViewHolder

class LoyaltyCampaignSectionAdapterDelegate : AdapterDelegate<CampaignStatus>(CampaignStatus::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.loyalty_campaign_overview_section_item, parent, false)
        val viewBinding = LoyaltyCampaignOverviewSectionItemBinding.bind(view)
        return SectionViewHolder(viewBinding)
    }

    class SectionViewHolder(val binding: LoyaltyCampaignOverviewSectionItemBinding) :
        DelegateViewHolder.BaseViewHolder<CampaignStatus>(binding.root) {
        /**
         * updateMargin reads the view's parent, which exists only once the view is attached, so an
         * unattached view defers the work to the listener.
         */
        init {
            val view = binding.root
            if (view.isAttachedToWindow) {
                binding.loyaltyCampaignSectionTitle.updateMargin(view)
            } else {
                view.addOnAttachStateChangeListener(AttachStateListener(view, this))
            }
        }

        override fun bind(item: CampaignStatus) {
            binding.loyaltyCampaignSectionTitle.setText(
                when (item) {
                    CampaignStatus.ONGOING -> R.string.stamps_overview_status_ongoing
                    CampaignStatus.ONGOING_CONTINUOUS -> R.string.stamps_overview_status_continuous
                    CampaignStatus.FINISHED -> R.string.stamps_overview_status_finished
                }
            )
        }

        private class AttachStateListener(
            private val root: View,
            private val holder: SectionViewHolder,
        ) : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removing itself first makes the margin update run only on the first attach.
                root.removeOnAttachStateChangeListener(this)
                holder.binding.loyaltyCampaignSectionTitle.updateMargin(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        }
    }
}

// Only the first section in its parent gets a top margin.
private fun TextView.updateMargin(view: View) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    // The first child of the parent gets spacing_2x on top, and every later section gets 0.
    // Setting layoutParams again makes the change take effect.
    params.topMargin = if ((view.parent as ViewGroup).getChildAt(0) == view) {
        context.dimen(R.dimen.spacing_2x)
    } else {
        0
    }
    layoutParams = params
}
