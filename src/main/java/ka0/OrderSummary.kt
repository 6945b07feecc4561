package ka0

import java.math.BigDecimal

/** The order as the backend priced it: its lines, the total to pay and the savings. */
data class OrderSummary(
    val lines: List<Line>,
    val total: BigDecimal,
    val savings: BigDecimal,
) {
    /** One product of the order, [price] the line's price. */
    data class Line(
        val name: String,
        val quantity: Int,
        val price: BigDecimal,
    )
}
