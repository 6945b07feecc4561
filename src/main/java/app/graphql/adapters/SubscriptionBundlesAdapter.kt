package app.graphql.adapters

import app.graphql3.GetAvailableBundlesV2Query

/**
 * Holds the optional bundle list; a null or absent list stays null and an empty list is kept as
 * is.
 */
object SubscriptionBundlesAdapter : G6.b_2<GetAvailableBundlesV2Query.Data> {
  val RESPONSE_NAMES = listOf("subscriptionBundlesAvailableV2")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): GetAvailableBundlesV2Query.Data {
    var subscriptionBundlesAvailableV2: List<GetAvailableBundlesV2Query.SubscriptionBundlesAvailableV2>? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.y4(RESPONSE_NAMES)) {
        // Nullable list of non-null items; the true flag passed to the inner adapter differs from
        // the false used elsewhere.
        0 -> subscriptionBundlesAvailableV2 = G6.d_2.b(G6.d_2.a(G6.d_2.c(TypenameWithDataAdapter, true))).a(reader, customScalarAdapters) as List<GetAvailableBundlesV2Query.SubscriptionBundlesAvailableV2>?
        else -> break
      }
    }

    return GetAvailableBundlesV2Query.Data(
      subscriptionBundlesAvailableV2 = subscriptionBundlesAvailableV2
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: GetAvailableBundlesV2Query.Data) {
    writer.J1("subscriptionBundlesAvailableV2")
    G6.d_2.b(G6.d_2.a(G6.d_2.c(TypenameWithDataAdapter, true))).b(writer, customScalarAdapters, value.subscriptionBundlesAvailableV2)
  }
}
