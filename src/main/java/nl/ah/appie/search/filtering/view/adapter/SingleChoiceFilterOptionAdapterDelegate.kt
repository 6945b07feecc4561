/*
 * Builds and binds the rows for single-choice filter options. onCreateViewHolder looks up the
 * check icon and the name-and-count view in the inflated layout, wraps them in a binding and
 * returns an inner view holder. Each bind shows the check and bolds the text for the selected
 * option, fills in the name and count, and forwards clicks to onOptionSelected. Because the holder
 * is an inner class, it reaches the delegate's callback directly.
 */
package nl.ah.appie.search.filtering.view.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import gh0.ViewFinder
import gu.SearchFilterSingleChoiceItemBinding
import hp.ViewInflater
import jf0.FilterItem
import nl.ah.appie.util.views.text.TextWithCountView
import yj0.FontStyle

class SingleChoiceFilterOptionAdapterDelegate(private val onOptionSelected: (FilterItem.Option) -> Unit) :
    AdapterDelegate<FilterItem.Option, DelegateViewHolder>(FilterItem.Option::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = ViewInflater.inflate(parent, "parent", R.layout.search_filter_single_choice_item, parent, false)
        // Tracks which child view was not found, for the error message
        var missingId = R.id.ic_check
        val icCheck = ViewFinder.findChildViewById(view, R.id.ic_check) as ImageView?
        if (icCheck != null) {
            // This is advanced only after the icon is found, so the exception names the first
            // required view that was absent.
            missingId = R.id.name_and_amount_single
            val nameAndAmountSingle =
                ViewFinder.findChildViewById(view, R.id.name_and_amount_single) as TextWithCountView?
            if (nameAndAmountSingle != null) {
                // The root is cast to LinearLayout, so a layout with a different root type throws
                // ClassCastException here.
                val binding = SearchFilterSingleChoiceItemBinding(view as LinearLayout, icCheck, nameAndAmountSingle, 0)
                return SingleChoiceFilterOptionViewHolder(binding)
            }
        }
        // This is reached when either lookup returned null, and getResourceName turns the recorded
        // id into a readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun areItemsTheSame(oldItem: FilterItem.Option, newItem: FilterItem.Option): Boolean {
        // Two options with the same name count as the same row, even when their amount or selected
        // state differ.
        return oldItem.option.name == newItem.option.name
    }

    inner class SingleChoiceFilterOptionViewHolder(
        private val binding: SearchFilterSingleChoiceItemBinding
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {
        private var checked = false

        override fun bind(item: Any) {
            item as FilterItem.Option
            checked = item.selected

            binding.icCheck.isVisible = checked

            val nameAndAmount = binding.nameAndAmountSingle
            // The name and the count get one shared typeface, so both switch between bold and
            // regular together.
            val typeface = FontStyle.getTypeface(
                if (checked) FontStyle.BOLD else FontStyle.REGULAR,
                nameAndAmount.context
            )
            nameAndAmount.textView.typeface = typeface
            nameAndAmount.countView.typeface = typeface
            binding.nameAndAmountSingle.setText(item.option.name)
            // A null amount is shown as a count of 0.
            binding.nameAndAmountSingle.setCount(item.option.amount ?: DEFAULT_COUNT)
            // The listener is replaced on every bind, so a recycled row always reports the item it
            // was last bound to.
            itemView.setOnClickListener { onOptionSelected(item) }
        }
    }

    private companion object {
        const val DEFAULT_COUNT = 0
    }
}
