package discounts

import nl.ah.appie.dto.velvetia.Item
import java.math.BigDecimal

/**
 * One row of the handscanner's discount overview: the basket items a discount applies to and its
 * amount; a percentage discount carries its [text], another its [promoLabel].
 */
data class DiscountItem(
    val items: List<Item>,
    val amount: BigDecimal,
    val isPercentage: Boolean = false,
    val text: String? = null,
    val promoLabel: String? = null,
)
