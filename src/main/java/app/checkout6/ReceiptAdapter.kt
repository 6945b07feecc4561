package app.checkout6

/**
 * Builds CheckoutCalculation; only groceriesQuantity, totalPrice, paymentAmount and
 * additionalItems are required, the rest may stay null.
 */
object ReceiptAdapter: G6.b_2<CheckoutCalculation> {
    val RESPONSE_NAMES = listOf("additionalInfo", "groceriesQuantity", "totalPrice", "paymentAmount",
      "additionalItems", "walletOptions", "prepayments", "wallet")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): CheckoutCalculation {
        var additionalInfo: List<String?>? = null
        var groceriesQuantity: Int? = null
        var totalPrice: TotalAmountAdapterType? = null
        var paymentAmount: PaymentAmount? = null
        var additionalItems: List<AdditionalItem>? = null
        var walletOptions: DorviRelAdapterOptions? = null
        var prepayments: IdealPaymentsAdapterIdealPayments? = null
        var wallet: SettlementsAdapterSettlements? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // Outer wrapper lets the list itself be null, inner one the entries, so the list
                // may hold null strings.
                0 -> additionalInfo = G6.d_2.b(G6.d_2.a(G6.d_2.a)).a(reader, customScalarAdapters)
                1 -> groceriesQuantity = G6.d_2.b.a(reader, customScalarAdapters)
                2 -> totalPrice = G6.d_2.c(TotalAmountAdapter, false).a(reader, customScalarAdapters)
                3 -> paymentAmount = G6.d_2.c(PaymentAmountAdapter, false).a(reader, customScalarAdapters)
                // The list is non-null but may be empty; each entry goes through GroupItemAdapter.
                4 -> additionalItems = G6.d_2.a(G6.d_2.c(GroupItemAdapter, false)).a(reader, customScalarAdapters)
                // Wrapped nullable, so an absent or null walletOptions leaves the field null
                // without throwing.
                5 -> walletOptions = G6.d_2.b(G6.d_2.c(DorviRelAdapter, false)).a(reader, customScalarAdapters)
                6 -> prepayments = G6.d_2.b(G6.d_2.c(IdealPaymentsAdapter, false)).a(reader, customScalarAdapters)
                7 -> wallet = G6.d_2.b(G6.d_2.c(SettlementsAdapter, false)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The !! calls fail for required fields the response omitted, even when the optional ones
        // parsed fine.
        return app.checkout6.CheckoutCalculation(
          additionalInfo, groceriesQuantity!!, totalPrice!!, paymentAmount!!, additionalItems!!, walletOptions,
          prepayments, wallet
        )
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: CheckoutCalculation) {
        writer.J1("additionalInfo")
        // Writer uses the same wrappers as the reader so nulls are written back as null.
        G6.d_2.b(G6.d_2.a(G6.d_2.a)).b(writer, customScalarAdapters, value.additionalInfo)
        writer.J1("groceriesQuantity")
        G6.d_2.b.b(writer, customScalarAdapters, value.groceriesQuantity)
        writer.J1("totalPrice")
        G6.d_2.c(TotalAmountAdapter, false).b(writer, customScalarAdapters, value.totalPrice)
        writer.J1("paymentAmount")
        G6.d_2.c(PaymentAmountAdapter, false).b(writer, customScalarAdapters, value.paymentAmount)
        writer.J1("additionalItems")
        G6.d_2.a(G6.d_2.c(GroupItemAdapter, false)).b(writer, customScalarAdapters, value.additionalItems)
        writer.J1("walletOptions")
        G6.d_2.b(G6.d_2.c(DorviRelAdapter, false)).b(writer, customScalarAdapters, value.walletOptions)
        writer.J1("prepayments")
        G6.d_2.b(G6.d_2.c(IdealPaymentsAdapter, false)).b(writer, customScalarAdapters, value.prepayments)
        writer.J1("wallet")
        G6.d_2.b(G6.d_2.c(SettlementsAdapter, false)).b(writer, customScalarAdapters, value.wallet)
    }
}
