/*
 * Shows LocalDate items of a mixed list as date header rows: the delegate claims every LocalDate
 * item, inflates a TextView header for it, and its view holder writes the formatted date into that
 * TextView.
 */
package nl.ah.appie.stamps.detail.transaction

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import app.common.core.util.date.DateFormatHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class StampTransactionDateAdapterDelegate : AdapterDelegate<Any>(LocalDate::class) {

    override fun isForViewType(item: Any): Boolean {
        return item is LocalDate
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return DateViewHolder.create(parent)
    }

    class DateViewHolder private constructor(
        private val textView: TextView
    ) : DelegateViewHolder.BaseViewHolder(
        textView
    ) {

        override fun bind(item: Any) {
            val date = item as LocalDate
            // The tag is set on every bind, so a recycled header view always carries it.
            textView.tag = "no_divider"
            textView.text = formatter.format(date)
        }

        companion object {
            /**
             * Prints the full weekday name, the day of month without padding and the full month
             * name, with no year. The locale is read once, when the companion is first
             * initialised.
             */
            private val formatter = DateTimeFormatter.ofPattern("EEEE d MMMM", DateFormatHelper.preferredLocale)
            fun create(parent: ViewGroup, inflater: LayoutInflater = LayoutInflater.from(parent.context)) =
                DateViewHolder(
                    inflater.inflate(R.layout.stamp_transaction_date_header_item, parent, false) as TextView
                )
        }
    }
}
