/*
 * Priced, typed item with an amount that holds child items of the same shape, so items can nest.
 */
package additionalitems

import java.math.BigDecimal

data class AdditionalItemModel(
    val title: String,
    val price: BigDecimal,
    val amount: Int,
    val type: AdditionalItemType,
    val items: List<AdditionalItemModel>,
)
