package zelfscanlist

import nl.ah.appie.dto.velvetia.Item
import java.math.BigDecimal

/** What one row of the handscanner's list shows of a scanned item: its name, quantity and price. */
data class ListItemModel(val item: Item) {
    val title: String get() = item.description
    val quantity: Int get() = item.quantity ?: 1
    val price: BigDecimal? get() = item.price?.let { BigDecimal.valueOf(it.toLong(), 2) }
}
