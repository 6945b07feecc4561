package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.FetchOrderElveLorQuery
import app.model4.DeliveryElveLorInformationState
import app.model4.DeliveryElveLorOrderType

/**
 * Converts a track-and-trace entry; five fields are required and the two arrival times are
 * optional.
 */
object OrderAdapter3 : Adapter<FetchOrderElveLorQuery.FetchOrderElveLorElveLor> {
  /**
   * The position of each name is the index matched in the when branches below, so reordering this
   * list must keep the branches in step.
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
      FetchOrderElveLorQuery.FetchOrderElveLorElveLor {
    var orderId: Int? = null
    var state: DeliveryElveLorInformationState? = null
    var orderType: DeliveryElveLorOrderType? = null
    var deliveryMessage: String? = null
    var messageContainsDeliveryEta: Boolean? = null
    // Arrival times are kept untyped, as whatever NullableAnyAdapter yields for the JSON value.
    var startEstimatedTimeArrival: Any? = null
    var endEstimatedTimeArrival: Any? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> orderId = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        // The raw string is mapped through safeValueOf; the !! throws if the JSON value is null.
        1 -> state =
            DeliveryElveLorInformationState.safeValueOf(reader.nextString()!!)
        2 -> orderType =
            DeliveryElveLorOrderType.safeValueOf(reader.nextString()!!)
        3 -> deliveryMessage = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> messageContainsDeliveryEta =
            Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> startEstimatedTimeArrival = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        6 -> endEstimatedTimeArrival = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Missing orderId, state, orderType, deliveryMessage or messageContainsDeliveryEta throws
    // here; the two arrival times may stay null.
    return FetchOrderElveLorQuery.FetchOrderElveLorElveLor(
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
    `value`: FetchOrderElveLorQuery.FetchOrderElveLorElveLor
  ) {
    writer.name("orderId")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.orderId)
    writer.name("state")
    // Enums are written back as their raw string, the same form read by safeValueOf.
    writer.value(value.state.rawValue)
    writer.name("orderType")
    writer.value(value.orderType.rawValue)
    writer.name("deliveryMessage")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.deliveryMessage)
    writer.name("messageContainsDeliveryEta")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.messageContainsDeliveryEta)
    writer.name("startEstimatedTimeArrival")
    Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startEstimatedTimeArrival)
    writer.name("endEstimatedTimeArrival")
    Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endEstimatedTimeArrival)
  }
}
