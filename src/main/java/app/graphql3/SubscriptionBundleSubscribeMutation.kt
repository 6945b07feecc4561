/*
 * Sends a subscribe-to-bundle mutation built from six variables and describes its reply.
 * serializeVariables writes each constructor value under the name that document() declares for it.
 * SubscriptionBundleSubscribeAdapter reads the reply into Data, then SubscriptionBundleSubscribe,
 * then Result. Result is nullable, so the reply can succeed and still carry no result.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.SubscriptionBundleSubscribeAdapter

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.model4.Channel
import app.model4.SubscriptionPaymentStatus
import app.model4.SubscriptionType

@Suppress("DEPRECATION")
data class SubscriptionBundleSubscribeMutation(
  val type: SubscriptionType,
  val bundleId: String,
  val promoCode: com.apollographql.apollo3.api.Optional<String?>,
  val returnUrl: String,
  val idealIssuerId: Int,
  val channel: Channel,
) : com.apollographql.apollo3.api.Mutation<SubscriptionBundleSubscribeMutation.Data> {
  @Suppress("DEPRECATION")
  data class Data(
    val subscriptionBundleSubscribe: SubscriptionBundleSubscribe,
  ) : Mutation.Data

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

  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = SubscriptionBundleSubscribeAdapter.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * Each variable name here must match a key written in serializeVariables. $promoCode is the only
   * variable declared without !, so it is the only one that may be left out or sent as null.
   */
  override fun document(): kotlin.String =
    "mutation SubscriptionBundleSubscribe(${'$'}type: SubscriptionType!, ${'$'}bundleId: ID!, ${'$'}promoCode: String, ${'$'}returnUrl: String!, ${'$'}idealIssuerId:" +
        " Int!, ${'$'}channel: Channel!) { subscriptionBundleSubscribe(type: ${'$'}type, bundleId: ${'$'}bundleId, promoCode: ${'$'}promoCode, returnUrl: ${'$'}returnUrl,"+
        " idealIssuerId: ${'$'}idealIssuerId, channel: ${'$'}channel) { result { id status url } } }"

  override fun name(): kotlin.String = "SubscriptionBundleSubscribe"

  override fun id(): kotlin.String = "4a62e4a314fd86333b1ae243713f08a7c3635bc2172a16b3b1a86423210562b7"

  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    // Both enums are sent as their rawValue string rather than their Kotlin name.
    writer.name("type")
    writer.value(type.rawValue)
    writer.name("bundleId")
    StringAdapter.toJson(writer, customScalarAdapters, bundleId)
    // When promoCode is Absent, no key is written, so the server sees the variable as not
    // provided. Present(null) writes an explicit null through the nullable adapter.
    if (promoCode is com.apollographql.apollo3.api.Optional.Present) {
      writer.name("promoCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, promoCode)
    }
    writer.name("returnUrl")
    StringAdapter.toJson(writer, customScalarAdapters, returnUrl)
    writer.name("idealIssuerId")
    IntAdapter.toJson(writer, customScalarAdapters, idealIssuerId)
    // channel is written last, but JSON object keys carry no order, so the order of these writes
    // does not matter to the server.
    writer.name("channel")
    writer.value(channel.rawValue)
  }

}
