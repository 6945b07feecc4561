/*
 * Supplies list rows for SectionsViewData items in a delegate-based adapter: onCreateViewHolder
 * inflates the corrections layout without attaching it to the parent, and each bind passes the
 * whole item to the embedded subsections view.
 */
package nl.ah.appie.myorders.overview

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import nl.ah.appie.myorders.corrections.SubSectionsView.SectionsViewData
import ordersbinding.CorrectionsBinding

class CorrectionsModelAdapterDelegate :
    AdapterDelegate<SectionsViewData, DelegateViewHolder>(SectionsViewData::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        CorrectionsViewHolder(
            CorrectionsBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
        )

    /**
     * Returning true reports any two items judged the same as unchanged, so a content change does
     * not cause a rebind.
     */
    override fun areContentsTheSame(
        oldItem: SectionsViewData,
        newItem: SectionsViewData
    ): Boolean = true

    class CorrectionsViewHolder(
        private val binding: CorrectionsBinding
    ) : BaseBoundViewHolder<SectionsViewData>(binding.root) {

        override fun bind(item: SectionsViewData) =
            binding.correctionsSubsectionsView.setViewData(item)
    }
}
