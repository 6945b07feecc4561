package app.checkout6

/**
 * Only id is required; receipt, checkoutCalculation and delivery are each nullable and may be
 * absent.
 */
object CheckoutQueryAdapter: G6.b_2<OrderCalculation> {
    val RESPONSE_NAMES = listOf("id", "receipt", "checkoutCalculation", "delivery")

    /**
     * Exposed as a static fromJson for Java callers; this object defines no writer.
     */
    @JvmStatic
    fun fromJson(reader: K6.f_2, customScalarAdapters: G6.p_2): OrderCalculation {
        var id: Int? = null
        var receipt: Receipt? = null
        var checkoutCalculation: CheckoutCalculation? = null
        var delivery: Delivery? = null

        loop@while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> id = G6.d_2.b.a(reader, customScalarAdapters)
                // "receipt" is parsed by PriceSummaryAdapter, while "checkoutCalculation" goes
                // through ReceiptAdapter.
                1 -> receipt = G6.d_2.b(G6.d_2.c(PriceSummaryAdapter, false))
                  .a(reader, customScalarAdapters)
                2 -> checkoutCalculation = G6.d_2.b(G6.d_2.c(ReceiptAdapter, false))
                  .a(reader, customScalarAdapters)
                3 -> delivery = G6.d_2.b(G6.d_2.c(DeliveryAdapter, false))
                  .a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return OrderCalculation(
          id!!, receipt, checkoutCalculation, delivery
        )
    }
}
