/*
 * Holds a money amount as a number together with its formatted text.
 */
package app.ixnobex

data class MoneyFragment(
    val amount: Double,
    val formatted: String
)
