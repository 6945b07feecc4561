/*
 * Wraps an optional Money whose nullable amount and formatted text set its equality, hash and
 * printed form.
 */
package app.subscription.models

class MoneyHolder (val money: Money?) {

    data class Money (val formatted: String?, val amount: Double?) {

        // amount is hashed and printed before formatted
        override fun hashCode(): Int = (amount?.hashCode() ?: 0) * 31 + (formatted?.hashCode() ?: 0)

        override fun toString(): String = "Money(amount=$amount, formatted=$formatted)"
    }

}
