/*
 * Converts FetchOrderElveLorQuery's order status object between JSON and
 * FetchOrderElveLorQuery.ElveLor. fromJson collects seven named fields into local variables,
 * turning the two enum fields from raw strings through safeValueOf. It then requires five of them
 * to be present, while the two ETA fields stay optional. toJson writes all seven in list order,
 * with the enums written as their rawValue strings.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchOrderElveLorQuery
import app.model4.DeliveryElveLorInformationState
import app.model4.DeliveryElveLorOrderType
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter

object OrderAdapter3 : Adapter<FetchOrderElveLorQuery.ElveLor> {
  /**
   * A name's position in this list is the number its when branch matches; for example, "orderType"
   * is 2.
   */
  val RESPONSE_NAMES = listOf(
    "orderId",
    "state",
    "orderType",
    "deliveryMessage",
    "messageContainsDeliveryEta",
    "startEstimatedTimeArrival",
    "endEstimatedTimeArrival"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchOrderElveLorQuery.ElveLor {
    var orderId: Int? = null
    var state: DeliveryElveLorInformationState? = null
    var orderType: DeliveryElveLorOrderType? = null
    var deliveryMessage: String? = null
    var messageContainsDeliveryEta: Boolean? = null
    var startEstimatedTimeArrival: Any? = null
    var endEstimatedTimeArrival: Any? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> orderId = IntAdapter.fromJson(reader, customScalarAdapters)
        // The raw string is read directly rather than through an adapter. nextString()!! throws if
        // the server sends null, before safeValueOf is reached.
        1 -> state =
            DeliveryElveLorInformationState.safeValueOf(reader.nextString()!!)
        2 -> orderType =
            DeliveryElveLorOrderType.safeValueOf(reader.nextString()!!)
        3 -> deliveryMessage = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> messageContainsDeliveryEta =
            BooleanAdapter.fromJson(reader, customScalarAdapters)
        // NullableAnyAdapter accepts any JSON value, so these ETA fields keep whatever shape
        // arrives (string, number, map, list or null) as an untyped Any?.
        5 -> startEstimatedTimeArrival = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        6 -> endEstimatedTimeArrival = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Only the two ETA fields may be absent or null. If any of the other five is missing, its !!
    // throws NullPointerException.
    return FetchOrderElveLorQuery.ElveLor(
      orderId = orderId!!,
      state = state!!,
      orderType = orderType!!,
      deliveryMessage = deliveryMessage!!,
      messageContainsDeliveryEta = messageContainsDeliveryEta!!,
      startEstimatedTimeArrival = startEstimatedTimeArrival,
      endEstimatedTimeArrival = endEstimatedTimeArrival
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FetchOrderElveLorQuery.ElveLor
  ) {
    writer.name("orderId")
    IntAdapter.toJson(writer, customScalarAdapters, value.orderId)
    writer.name("state")
    // Writes the enum's rawValue string, the same form fromJson reads with nextString.
    writer.value(value.state.rawValue)
    writer.name("orderType")
    writer.value(value.orderType.rawValue)
    writer.name("deliveryMessage")
    StringAdapter.toJson(writer, customScalarAdapters, value.deliveryMessage)
    writer.name("messageContainsDeliveryEta")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.messageContainsDeliveryEta)
    writer.name("startEstimatedTimeArrival")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startEstimatedTimeArrival)
    writer.name("endEstimatedTimeArrival")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endEstimatedTimeArrival)
  }
}
