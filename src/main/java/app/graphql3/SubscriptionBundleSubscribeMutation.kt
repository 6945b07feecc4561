package app.graphql3

import adapters.SubscriptionBundleSubscribeAdapter__Adapter__Data
import app.model4.Channel
import app.model4.SubscriptionPaymentStatus
import app.model4.SubscriptionType

/**
 * Variables for the subscribe mutation; promoCode is wrapped so that an absent value can be told
 * apart from an explicit null.
 */
@Suppress("DEPRECATION")
data class SubscriptionBundleSubscribeMutation(
  val type: SubscriptionType,
  val bundleId: String,
  val promoCode: G6.E_2<String?>,
  val returnUrl: String,
  val idealIssuerId: Int,
  val channel: Channel,
) : G6.z_2<SubscriptionBundleSubscribeMutation.Data> {
  @Suppress("DEPRECATION")
  data class Data(
    val subscriptionBundleSubscribe: SubscriptionBundleSubscribe,
  ) : G6.C_2.a_2

  @Suppress("DEPRECATION")
  data class SubscriptionBundleSubscribe(
    val result: Result?,
  )

  @Suppress("DEPRECATION")
  data class Result(
    val id: String,
    val status: SubscriptionPaymentStatus,
    val url: String,
  )

  /**
   * The final false is passed unchanged to the adapter factory; its meaning comes from that
   * library call.
   */
  override fun a(): G6.B_2<Data> = G6.d_2.c(SubscriptionBundleSubscribeAdapter__Adapter__Data, false)

  override fun b(): kotlin.String =
    "mutation SubscriptionBundleSubscribe(${'$'}type: SubscriptionType!, ${'$'}bundleId: ID!, ${'$'}promoCode: String, ${'$'}returnUrl: String!, ${'$'}idealIssuerId:" +
        " Int!, ${'$'}channel: Channel!) { subscriptionBundleSubscribe(type: ${'$'}type, bundleId: ${'$'}bundleId, promoCode: ${'$'}promoCode, returnUrl: ${'$'}returnUrl,"+
        " idealIssuerId: ${'$'}idealIssuerId, channel: ${'$'}channel) { result { id status url } } }"

  override fun name(): kotlin.String = "SubscriptionBundleSubscribe"

  override fun id(): kotlin.String = "4a62e4a314fd86333b1ae243713f08a7c3635bc2172a16b3b1a86423210562b7"

  override fun c(writer: K6.g_2, customScalarAdapters: G6.p_2) {
    writer.J1("type")
    // Enum variables are written as their raw string value, matching the schema enum names.
    writer.S2(type.rawValue)
    writer.J1("bundleId")
    G6.d_2.a.b(writer, customScalarAdapters, bundleId)
    // Only a present promoCode is written, so an absent one leaves the key out of the variables
    // entirely rather than sending null.
    if (promoCode is G6.E_2.c_2) {
      writer.J1("promoCode")
      G6.d_2.d(G6.d_2.f).b(writer, customScalarAdapters, promoCode)
    }
    writer.J1("returnUrl")
    G6.d_2.a.b(writer, customScalarAdapters, returnUrl)
    writer.J1("idealIssuerId")
    G6.d_2.b.b(writer, customScalarAdapters, idealIssuerId)
    writer.J1("channel")
    writer.S2(channel.rawValue)
  }
}
