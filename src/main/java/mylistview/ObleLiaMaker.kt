package mylistview

import com.eldevex.albertheijn.R
import app.dates.formatLongDate
import app.label.text.RawString
import app.label.text.ResourceString
import app.ui.viewdata2.ObleLiaViewData
import app.order2.OrderModel

/**
 * The my list's journey starter tile (MyListItemMapper's obleLiaMaker): the closest order that can still
 * be reopened, offered to add the list to, with its delivery date (unknown when the order has none).
 */
class ObleLiaMaker {

    fun make(order: OrderModel): ObleLiaViewData = ObleLiaViewData(
        text = ResourceString(R.string.merge_order_content_text),
        date = order.deliveryDate?.let { date -> RawString(formatLongDate(date)) }
            ?: ResourceString(R.string.merge_order_chooser_unknown_date),
    )
}
