/*
 * Immutable value pairing a purchase amount with stamp counts and per-booklet figures.
 */
package app.loyalty.state

import java.math.BigDecimal

data class PurchaseStampBalanceModel(
    val amount: BigDecimal,
    val stampsPerBooklet: Int,
    val stamps: Int,
    val fullBooklet: Int,
)
