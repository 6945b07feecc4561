package app.ixnobex

import app.ixnobex.SubscriptionPriceFragment.FullDuration
import app.ixnobex.SubscriptionPriceFragment.Monthly

object DurationAdapter {
  fun fromJson(reader: K6.f_2, customScalarAdapters: G6.p_2):
      SubscriptionPriceFragment {
    // Both price parts are required; a response lacking either fails on the assertions below.
    var fullDuration: FullDuration? = null
    var monthly: Monthly? = null
    while (true) {
      when (reader.y4(RESPONSE_KEYS)) {
        0 -> fullDuration = G6.d_2.c(FullDurationAdapter, false).a(reader, customScalarAdapters)
        1 -> monthly = G6.d_2.c(MoneyAdapter2, false).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return SubscriptionPriceFragment(
      fullDuration = fullDuration!!,
      monthly = monthly!!
    )
  }

  fun toJson(writer: K6.g_2, customScalarAdapters: G6.p_2,
      value: SubscriptionPriceFragment) {
    // The write order mirrors RESPONSE_KEYS, fullDuration before monthly.
    writer.J1("fullDuration")
    G6.d_2.c(FullDurationAdapter, false).b(writer, customScalarAdapters, value.fullDuration)
    writer.J1("monthly")
    G6.d_2.c(MoneyAdapter2, false).b(writer, customScalarAdapters, value.monthly)
  }

  /**
   * List index is the branch number in the read loop, so order here is load-bearing.
   */
  val RESPONSE_KEYS = listOf("fullDuration", "monthly")
}
