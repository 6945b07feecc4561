/*
 * Shows one date line of a stamp program, such as when saving starts or when redeeming ends, as a
 * full-width TextView row. The item's type picks both the string resource and which end of the
 * save or redeem period is shown. The date is formatted as day and full month name in the
 * preferred locale.
 */
package nl.ah.appie.stamps.presentation.detail.items

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import calendar.CalendarHelper
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import detailitems.StampDateInfoItem
import detailitems.StampDateType
import java.time.format.DateTimeFormatter

internal class StampDateInfoAdapterDelegate : AdapterDelegate<Any>(StampDateInfoItem::class) {

    /**
     * Ignores the span argument and returns the configured column count for the stamp detail grid.
     */
    override fun getSpanSize(resources: Resources, span: Int): Int = resources.getInteger(R.integer.stamp_detail_nr_of_columns)

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.stamp_detail_item_date, parent, false)

        view.tag = "no_divider"
        view as TextView
        return DateInfoViewHolder(view)
    }

    private class DateInfoViewHolder(
        private val textView: TextView,
    ) : BaseBoundViewHolder<Any>(textView) {
        override fun bind(item: Any) {
            item as StampDateInfoItem
            val context = textView.context
            val textRes = when (item.type) {
                StampDateType.SAVE_FROM -> Pair(R.string.stamps_detail_save_from, item.savePeriod?.start)
                StampDateType.SAVE_UNTIL -> Pair(R.string.stamps_detail_save_until, item.savePeriod?.end)
                StampDateType.REDEEM_UNTIL -> Pair(R.string.stamps_detail_redeem_until, item.redeemPeriod?.end)
            }
            // A missing period or boundary date sets the text to null rather than showing the
            // label without a date. For example, a SAVE_UNTIL item whose save period ends on 3
            // June shows the until-label with "3 June" in an English locale.
            textView.text = textRes.second?.let { date ->
                context.getString(
                    textRes.first,
                    DateTimeFormatter.ofPattern("d MMMM", CalendarHelper.preferredLocale).format(date),
                )
            }
            textView.setTextColor(item.textColor)
        }
    }
}
