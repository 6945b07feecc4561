/*
 * Adapter delegate that shows each order item not yet ready as a single message line, with the
 * order date in bold.
 */
package nl.ah.appie.checkin.reopen.merge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import gr.MergeOrderInPreparationItemBinding
import java.time.format.DateTimeFormatter
import pj0.CalendarHelper
import x70.OrderItem

class InPreparationOrdersAdapter : AdapterDelegate<OrderItem>(OrderItem::class) {

    /**
     * Only items whose isReady is exactly false match, so an item with a null isReady is not
     * handled by this delegate.
     */
    override fun isForViewType(item: Any): Boolean = item is OrderItem && item.isReady == false

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        InPreparationOrderViewHolder(
            MergeOrderInPreparationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    class InPreparationOrderViewHolder(
        val binding: MergeOrderInPreparationItemBinding
    ) : DelegateViewHolder.BaseBoundViewHolder<OrderItem>(binding.root) {

        override fun bind(item: OrderItem) {
            val context = binding.root.context
            // Formats the day and the full month name in the preferred locale and leaves out the
            // year, e.g. "5 March" in English.
            val formattedDate = DateTimeFormatter.ofPattern("d MMMM", CalendarHelper.preferredLocale).format(item.date)
            // The date is wrapped in b tags before it goes into the string resource. HtmlCompat
            // then parses the whole string, so only the date renders in bold.
            binding.message.text = HtmlCompat.fromHtml(
                context.getString(R.string.merge_order_in_preparation, "<b>$formattedDate</b>"),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
    }
}
