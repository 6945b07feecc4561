package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.SubscriptionCalculateSavingsQuery

object PriceRangeAdapter2 : b_2<SubscriptionCalculateSavingsQuery.WithSubscriptions> {
  /**
   * Index positions drive the when branches below; reordering this list swaps min and max.
   */
  val fieldNames: List<String> = listOf("min", "max")

  override fun a(reader: f_2, customScalarAdapters: p_2): SubscriptionCalculateSavingsQuery.WithSubscriptions {
    var min: SubscriptionCalculateSavingsQuery.SubscriptionMin? = null
    var max: SubscriptionCalculateSavingsQuery.SubscriptionMax? = null

    while (true) {
      when(reader.y4(fieldNames)) {
        // min and max use different money adapters, so they cannot be swapped or shared.
        0 -> min = d_2.c(MoneyAdapter3, false).a(reader, customScalarAdapters)
        1 -> max = d_2.c(MoneyAdapter, false).a(reader, customScalarAdapters)

        else -> break
      }
    }

    // Both fields are required; a response missing either throws NullPointerException here.
    return SubscriptionCalculateSavingsQuery.WithSubscriptions(
      min = min!!,
      max = max!!
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: SubscriptionCalculateSavingsQuery.WithSubscriptions) {
    writer.J1("min")
    d_2.c(MoneyAdapter3, false).b(writer, customScalarAdapters, value.min)
    writer.J1("max")
    d_2.c(MoneyAdapter, false).b(writer, customScalarAdapters, value.max)
  }
}
