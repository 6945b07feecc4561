/*
 * Immutable value holder for three BigDecimal amounts: total, earnings and investment.
 */
package app.evlenia.overview

import java.math.BigDecimal

public data class BalanceViewData(
    public val total: BigDecimal,
    public val earnings: BigDecimal,
    public val investment: BigDecimal,
)
