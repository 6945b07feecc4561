package app.graphql.adapters

import app.graphql3.ZalveLiaQuery

/**
 * Reads the payment summary; the total and the already-paid list are required, toBePaid may be
 * null.
 */
object PaymentSummaryAdapter : G6.b_2<ZalveLiaQuery.Payments> {
  val RESPONSE_NAMES = listOf("aggregatedAlreadyPaidTotal", "alreadyPaid", "toBePaid")

  /**
   * An absent aggregatedAlreadyPaidTotal or alreadyPaid fails at the `!!` when building the
   * result; an empty list passes.
   */
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): ZalveLiaQuery.Payments {
    var aggregatedAlreadyPaidTotal: ZalveLiaQuery.AggregatedAlreadyPaidTotal? = null
    var alreadyPaid: List<ZalveLiaQuery.AlreadyPaid>? = null
    var toBePaid: ZalveLiaQuery.ToBePaid? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> aggregatedAlreadyPaidTotal = G6.d_2.c(AmountAdapter, false).a(reader, customScalarAdapters) as ZalveLiaQuery.AggregatedAlreadyPaidTotal?
        1 -> alreadyPaid = G6.d_2.a(G6.d_2.c(PaymentMethodAdapter, false)).a(reader, customScalarAdapters) as List<ZalveLiaQuery.AlreadyPaid>
        2 -> toBePaid = G6.d_2.b(G6.d_2.c(PaymentMethodAdapter2, false)).a(reader, customScalarAdapters) as ZalveLiaQuery.ToBePaid?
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
  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: ZalveLiaQuery.Payments) {
    writer.J1("aggregatedAlreadyPaidTotal")
    G6.d_2.c(AmountAdapter, false).b(writer, customScalarAdapters, value.aggregatedAlreadyPaidTotal)
    writer.J1("alreadyPaid")
    G6.d_2.a(G6.d_2.c(PaymentMethodAdapter, false)).b(writer, customScalarAdapters, value.alreadyPaid)
    writer.J1("toBePaid")
    G6.d_2.b(G6.d_2.c(PaymentMethodAdapter2, false)).b(writer, customScalarAdapters, value.toBePaid)
  }
}
