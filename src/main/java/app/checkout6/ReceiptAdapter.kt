package app.checkout6

/**
 * Builds CheckoutCalculation; only groceriesQuantity, totalPrice, paymentAmount and
 * additionalItems are required, the rest may stay null.
 */
object ReceiptAdapter: com.apollographql.apollo3.api.Adapter<CheckoutCalculation> {
    val RESPONSE_NAMES = listOf("additionalInfo", "groceriesQuantity", "totalPrice", "paymentAmount",
      "additionalItems", "walletOptions", "prepayments", "wallet")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): CheckoutCalculation {
        var additionalInfo: List<String?>? = null
        var groceriesQuantity: Int? = null
        var totalPrice: TotalAmountAdapterType? = null
        var paymentAmount: PaymentAmount? = null
        var additionalItems: List<AdditionalItem>? = null
        var walletOptions: DorviRelAdapterOptions? = null
        var prepayments: IdealPaymentsAdapterIdealPayments? = null
        var wallet: SettlementsAdapterSettlements? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Outer wrapper lets the list itself be null, inner one the entries, so the list
                // may hold null strings.
                0 -> additionalInfo = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.a)).fromJson(reader, customScalarAdapters)
                1 -> groceriesQuantity = com.apollographql.apollo3.api.Adapters.b.fromJson(reader, customScalarAdapters)
                2 -> totalPrice = com.apollographql.apollo3.api.Adapters.c(TotalAmountAdapter, false).fromJson(reader, customScalarAdapters)
                3 -> paymentAmount = com.apollographql.apollo3.api.Adapters.c(PaymentAmountAdapter, false).fromJson(reader, customScalarAdapters)
                // The list is non-null but may be empty; each entry goes through GroupItemAdapter.
                4 -> additionalItems = com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(GroupItemAdapter, false)).fromJson(reader, customScalarAdapters)
                // Wrapped nullable, so an absent or null walletOptions leaves the field null
                // without throwing.
                5 -> walletOptions = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(DorviRelAdapter, false)).fromJson(reader, customScalarAdapters)
                6 -> prepayments = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(IdealPaymentsAdapter, false)).fromJson(reader, customScalarAdapters)
                7 -> wallet = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(SettlementsAdapter, false)).fromJson(reader, customScalarAdapters)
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

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: CheckoutCalculation) {
        writer.name("additionalInfo")
        // Writer uses the same wrappers as the reader so nulls are written back as null.
        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.a)).toJson(writer, customScalarAdapters, value.additionalInfo)
        writer.name("groceriesQuantity")
        com.apollographql.apollo3.api.Adapters.b.toJson(writer, customScalarAdapters, value.groceriesQuantity)
        writer.name("totalPrice")
        com.apollographql.apollo3.api.Adapters.c(TotalAmountAdapter, false).toJson(writer, customScalarAdapters, value.totalPrice)
        writer.name("paymentAmount")
        com.apollographql.apollo3.api.Adapters.c(PaymentAmountAdapter, false).toJson(writer, customScalarAdapters, value.paymentAmount)
        writer.name("additionalItems")
        com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(GroupItemAdapter, false)).toJson(writer, customScalarAdapters, value.additionalItems)
        writer.name("walletOptions")
        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(DorviRelAdapter, false)).toJson(writer, customScalarAdapters, value.walletOptions)
        writer.name("prepayments")
        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(IdealPaymentsAdapter, false)).toJson(writer, customScalarAdapters, value.prepayments)
        writer.name("wallet")
        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(SettlementsAdapter, false)).toJson(writer, customScalarAdapters, value.wallet)
    }
}
