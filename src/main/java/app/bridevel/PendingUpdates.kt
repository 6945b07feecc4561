package app.bridevel

import java.util.concurrent.atomic.AtomicBoolean

class PendingUpdates {

    /**
     * Updates keyed by barcode; together with pendingUpdates decides whether anything is still
     * outstanding.
     */
    var updatesByBarcode: Map<String, UpdateData> = emptyMap()
    var pendingUpdates: List<Pair<String, UpdateData>> = emptyList()
    /**
     * Flag cleared once an update has been applied and its trip received.
     */
    val applying = AtomicBoolean(false)

    fun hasPendingUpdates(): Boolean {
        return updatesByBarcode.isNotEmpty() || pendingUpdates.isNotEmpty()
    }

    companion object {
        /**
         * Applies a single update to the basket: adds the item, removes it when the
         * quantity is 0, or otherwise changes its quantity.
         */
        @JvmStatic
        fun applyUpdate(barcode: String, data: UpdateData, basket: BasketHolder) {
            // Additions append the item, so duplicate barcodes can end up in the list.
            if (data.isAddition) {
                // An addition must carry an item; a null item throws here.
                val newItem = data.item!!
                synchronized(basket) {
                    basket.basket = basket.basket.copy(items = basket.basket.items + newItem)
                }
            } else {
                // Quantity 0 means removal rather than an item kept at zero.
                if (data.quantity == 0) {
                    basket.removeItem(barcode)
                } else {
                    basket.updateQuantity(data.quantity, barcode)
                }
            }
        }

    }
}
