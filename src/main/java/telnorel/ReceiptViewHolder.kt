/*
 * Binds one receipt row's date, price and optional address. It attaches a debounced click handler
 * built from the holder and the bound item.
 */
package telnorel

import com.eldevex.albertheijn.R

import androidx.core.view.isVisible
import app.compose.recycler.BaseViewHolder
import app.receipts.ReceiptViewData
import binding.ReceiptItemBinding
import app.ui.click.setOnItemClickListener as setDebouncedClickListener

internal class ReceiptViewHolder(
    private val binding: ReceiptItemBinding,
    val listener: ReceiptClickListener
) : BaseViewHolder.TypedViewHolder<ReceiptViewData>(binding.root) {

    override fun bind(item: ReceiptViewData) {
        with(binding) {
            date.text = item.date
            // The total is turned into a Float before it goes into the price-prefix format string,
            // so its precision depends on that format.
            totalPrice.text = root.context.getString(R.string.text_price_prefix, item.totalPrice.toFloat())
            receiptAddress.apply {
                text = item.address
                // The address line is hidden when the row has no store address, and shown again on
                // rebinding, so recycled rows stay correct.
                isVisible = item.address != null
            }
            // A new handler is built on each bind, so a click always reports the item that is
            // currently bound.
            receiptContainer.setDebouncedClickListener(ReceiptClickHandler(this@ReceiptViewHolder, item))
        }
    }
}
