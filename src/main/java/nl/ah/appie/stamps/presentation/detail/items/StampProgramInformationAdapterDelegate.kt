/*
 * Shows a program information row with a title and a description whose link color comes from the
 * item. The row always spans the configured column count. Only in layouts with more than one
 * column is its root tagged "no_divider".
 */
package nl.ah.appie.stamps.presentation.detail.items

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.eldevex.albertheijn.R
import databinding.StampDetailItemInfoBinding
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import detailitems.StampProgramInformationItem

internal class StampProgramInformationAdapterDelegate :
    AdapterDelegate<Any>(StampProgramInformationItem::class) {

    override fun getSpanSize(resources: Resources, span: Int): Int = resources.getInteger(R.integer.stamp_detail_nr_of_columns)

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val binding = StampDetailItemInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        (binding.root as LinearLayout).also { view ->
            if (view.context.resources.getInteger(R.integer.stamp_detail_nr_of_columns) > 1) {
                view.tag = "no_divider"
            }
        }
        return ProgramInfoViewHolder(binding)
    }

    private class ProgramInfoViewHolder(
        private val binding: StampDetailItemInfoBinding,
    ) : BaseBoundViewHolder<Any>(binding.root) {

        override fun bind(item: Any) {
            item as StampProgramInformationItem
            binding.title.text = item.title
            binding.description.text = item.description
            // Link color is set again on every bind, so a recycled row takes the new item's color.
            binding.description.setLinkTextColor(item.linkColor)
        }
    }
}
