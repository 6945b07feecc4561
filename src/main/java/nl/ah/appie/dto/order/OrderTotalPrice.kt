package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.math.BigDecimal

/** Total price information */
@Keep
data class OrderTotalPrice(val priceBeforeDiscount: BigDecimal? = null,
                           val priceAfterDiscount: BigDecimal? = null,
                           val priceDiscount: BigDecimal? = null,
                           val priceTotalPayable: BigDecimal? = null)
