package app.graphql.adapters

import app.graphql3.ZalveLiaQuery

/**
 * Reads the payment summary; the total and the already-paid list are required, toBePaid may be
 * null.
 */
object PaymentSummaryAdapter : com.apollographql.apollo3.api.Adapter<ZalveLiaQuery.Payments> {
  val RESPONSE_NAMES = listOf("aggregatedAlreadyPaidTotal", "alreadyPaid", "toBePaid")

  /**
   * An absent aggregatedAlreadyPaidTotal or alreadyPaid fails at the `!!` when building the
   * result; an empty list passes.
   */
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalveLiaQuery.Payments {
    var aggregatedAlreadyPaidTotal: ZalveLiaQuery.AggregatedAlreadyPaidTotal? = null
    var alreadyPaid: List<ZalveLiaQuery.AlreadyPaid>? = null
    var toBePaid: ZalveLiaQuery.ToBePaid? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> aggregatedAlreadyPaidTotal = com.apollographql.apollo3.api.Adapters.c(AmountAdapter, false).fromJson(reader, customScalarAdapters) as ZalveLiaQuery.AggregatedAlreadyPaidTotal?
        1 -> alreadyPaid = com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(PaymentMethodAdapter, false)).fromJson(reader, customScalarAdapters) as List<ZalveLiaQuery.AlreadyPaid>
        2 -> toBePaid = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PaymentMethodAdapter2, false)).fromJson(reader, customScalarAdapters) as ZalveLiaQuery.ToBePaid?
        else -> break
      }
    }

    return ZalveLiaQuery.Payments(
      aggregatedAlreadyPaidTotal = aggregatedAlreadyPaidTotal!!,
      alreadyPaid = alreadyPaid!!,
      toBePaid = toBePaid
    )
  }

  /**
   * Writes all three fields in RESPONSE_NAMES order, with toBePaid written even when null.
   */
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ZalveLiaQuery.Payments) {
    writer.name("aggregatedAlreadyPaidTotal")
    com.apollographql.apollo3.api.Adapters.c(AmountAdapter, false).toJson(writer, customScalarAdapters, value.aggregatedAlreadyPaidTotal)
    writer.name("alreadyPaid")
    com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(PaymentMethodAdapter, false)).toJson(writer, customScalarAdapters, value.alreadyPaid)
    writer.name("toBePaid")
    com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(PaymentMethodAdapter2, false)).toJson(writer, customScalarAdapters, value.toBePaid)
  }
}
