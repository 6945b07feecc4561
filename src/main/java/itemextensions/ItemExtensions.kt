package itemextensions

import java.math.BigDecimal
import nl.ah.appie.dto.velvetia.Item

/** Whether the scanned item is the customer's bonus card rather than a product: the backend flags it so. */
val Item.isBonusCard: Boolean
    get() = flags.orEmpty().any { it.equals(BONUS_CARD_FLAG, ignoreCase = true) }

/** An amount in cents as a price in euros; no amount is zero. */
fun toPrice(cents: Int?): BigDecimal = BigDecimal.valueOf((cents ?: 0).toLong(), 2)

private const val BONUS_CARD_FLAG = "bonuscard"
