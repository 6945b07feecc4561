/*
 * Turns each PupOpeningHours day into a list row for a DelegationAdapter. onCreateViewHolder
 * inflates the row layout. The view holder's bind colours the day and hours text, writes the
 * localized weekday name, and lists the day's intervals or shows the closed text.
 */
package nl.ah.appie.checkin.pupdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import hj0.capitalize
import java.time.LocalDate
import java.time.format.TextStyle
import n70.PupOpeningHours
import pj0.CalendarHelper
import pj0.TimeFormatter
import yp.PupOpeningHoursItemBinding

internal class PupOpeningHoursAdapterDelegate : AdapterDelegate<PupOpeningHours>(PupOpeningHours::class) {

    /**
     * Every pair counts as having equal contents, so this delegate never reports an item as
     * changed.
     */
    override fun areContentsTheSame(oldItem: PupOpeningHours, newItem: PupOpeningHours) = true
    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val binding = PupOpeningHoursItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PupOpeningHoursViewHolder(binding)
    }

    class PupOpeningHoursViewHolder(
        private val binding: PupOpeningHoursItemBinding,
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {
        /**
         * The item arrives as Any, and the cast throws if it is not a PupOpeningHours.
         */
        override fun bind(item: Any) {
            item as PupOpeningHours
            val context = binding.root.context
            // The first matching branch wins. A day with no hours, or a date before today in
            // TimeFormatter's zone, gets the secondary colour, so a closed today is shown in
            // secondary rather than accent. An open today gets the accent colour, and open future
            // days get the primary colour.
            val color = when {
                item.hours.isNullOrEmpty() || item.date.isBefore(LocalDate.now(TimeFormatter.zone)) -> R.color.blueberry_foreground_secondary
                TimeFormatter.isToday(item.date) -> R.color.blueberry_accent_ah
                else -> R.color.blueberry_foreground_primary
            }
            binding.dayText.setTextColor(ContextCompat.getColor(context, color))
            binding.openingHoursText.setTextColor(ContextCompat.getColor(context, color))

            // The full weekday name is taken in CalendarHelper's preferred locale and then passed
            // through capitalize.
            binding.dayText.text = item.date.dayOfWeek
                .getDisplayName(TextStyle.FULL, CalendarHelper.preferredLocale)
                .capitalize()

            // Each interval goes on its own line; null or empty hours show the closed text.
            binding.openingHoursText.text = item.hours?.takeIf { it.isNotEmpty() }
                ?.joinToString(separator = "\n", transform = OpeningHourFormatter::format)
                ?: context.getString(R.string.order_pup_opening_hours_closed)
        }
    }
}
