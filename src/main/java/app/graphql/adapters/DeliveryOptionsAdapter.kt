/*
 * Converts the order slot communications object, five optional string and boolean fields, between
 * JSON and its model. Every field goes through a Nullable scalar adapter, so no field is required
 * and JSON null is accepted for each one. fromJson fills local variables by the index that
 * selectName reports and builds the object once the loop ends. toJson writes the keys in
 * RESPONSE_NAMES order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql3.FetchOrderSlotsCommunicationQuery

object DeliveryOptionsAdapter : Adapter<FetchOrderSlotsCommunicationQuery.Communications> {
  /**
   * The branches in fromJson depend on this order: index 2 is deliveryPickup, 3 is isUrgent and 4
   * is showPointer, even though the locals and the constructor list these fields in a different
   * order.
   */
  val RESPONSE_NAMES =
      listOf("delivery", "pickup", "deliveryPickup", "isUrgent", "showPointer")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchOrderSlotsCommunicationQuery.Communications {
    var _delivery: String? = null
    var _pickup: String? = null
    var _isUrgent: Boolean? = null
    var _showPointer: Boolean? = null
    var _deliveryPickup: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _delivery = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _pickup = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _deliveryPickup = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _isUrgent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> _showPointer = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Named arguments keep the mapping correct despite the different order; for example,
    // {"isUrgent": true} on its own yields isUrgent = true and every other field null.
    return FetchOrderSlotsCommunicationQuery.Communications(
      delivery = _delivery,
      pickup = _pickup,
      isUrgent = _isUrgent,
      showPointer = _showPointer,
      deliveryPickup = _deliveryPickup
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FetchOrderSlotsCommunicationQuery.Communications
  ) {
    writer.name("delivery")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.delivery)
    writer.name("pickup")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.pickup)
    writer.name("deliveryPickup")
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.deliveryPickup)
    writer.name("isUrgent")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isUrgent)
    writer.name("showPointer")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showPointer)
  }
}
