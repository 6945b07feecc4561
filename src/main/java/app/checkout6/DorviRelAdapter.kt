package app.checkout6

object DorviRelAdapter : com.apollographql.apollo3.api.Adapter<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("dorviRelPaymentAmount")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Any {
      var dorviRelPaymentAmount: List<OrderCalculation.DorviRelPaymentAmount>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // Decoded as a list of booklet entries; each element uses BookletAmountsAdapter, and a
            // null list throws at return.
            dorviRelPaymentAmount =
                com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(BookletAmountsAdapter, false)).fromJson(reader, customScalarAdapters) as List<OrderCalculation.DorviRelPaymentAmount>?
          }
          else -> return OrderCalculation.WalletOptions(dorviRelPaymentAmount!!)
        }
      }
    }

    override fun toJson(
      writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: Any,
    ) {
      `value` as OrderCalculation.WalletOptions
      writer.name("dorviRelPaymentAmount")
      // The list is written with the same wrapped adapter used for reading, keeping element order.
      com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(BookletAmountsAdapter, false)).toJson(writer, customScalarAdapters,
          `value`.dorviRelPaymentAmount)
    }
}
