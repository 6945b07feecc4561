/*
 * Renders one row of a weekday and its opening hours, both tinted with a color taken from the view
 * data.
 */
package nl.ah.appie.pick.up.point

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import binding2.TwoTextBinding
import app.ui.listitems.AdapterDelegate
import pickup.viewdata.DayOpeningHoursViewData
import app.compose.recycler.BaseViewHolder

class PupOpeningHoursAdapterDelegate : AdapterDelegate<BaseViewHolder, Any>(DayOpeningHoursViewData::class) {

    /**
     * Returning true means that two rows judged to be the same item are never treated as having
     * changed content.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val binding = TwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OpeningHoursViewHolder(binding)
    }

    class OpeningHoursViewHolder(private val binding: TwoTextBinding) : BaseViewHolder.TypedViewHolder<DayOpeningHoursViewData>(binding.root) {

        override fun bind(item: DayOpeningHoursViewData) {
            val context = binding.root.context
            // textColor is a color resource id, and it is resolved against the row's context. The
            // same color is used for both texts.
            binding.day.setTextColor(ContextCompat.getColor(context, item.textColor))
            binding.hours.setTextColor(ContextCompat.getColor(context, item.textColor))

            // Both texts are resolved from the view data using the views' resources, so localized
            // strings follow the current configuration.
            binding.day.text = item.day.resolveCharSequence(binding.day.resources)
            binding.hours.text = item.openingHours.resolveCharSequence(binding.hours.resources)
        }
    }
}
