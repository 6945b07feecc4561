/*
 * Wraps a deposit amount together with its display text.
 */
package belbetor.viewdata

import com.eldevex.albertheijn.R

import formatting.PriceFormatter
import java.math.BigDecimal
import app.label.text.ResourceString

data class DepositViewData(val amount: BigDecimal) {
    val formattedAmount: String
    val amountDisplay: ResourceString

    /**
     * These fields sit outside the constructor, so equals and copy use only amount, and copy
     * re-runs this block.
     */
    init {
        this.formattedAmount = PriceFormatter.format(amount)
        this.amountDisplay = ResourceString(R.string.title_bottle_deposit, listOf(formattedAmount))
    }
}
