/*
 * Holds a numeric amount together with a display string for it.
 */
package app.ixnobex

data class BalanceData(
        val amount: Double,
        val formatted: String,
)
