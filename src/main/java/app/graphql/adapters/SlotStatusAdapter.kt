package app.graphql.adapters

import app.adapters.ActionEnumAdapter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.ReaderUtils
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.ZalveLiaQuery.Delivery
import app.graphql3.ZalveLiaQuery.Slot2
import app.model4.FulfillmentDeliveryMethod
import app.model4.OrderDeliveryStatus

/**
 * Delivery object in which only status is required; slot and method may be null.
 */
object SlotStatusAdapter: Adapter<Delivery> {
  val RESPONSE_NAMES: List<String> = listOf(
    "slot",
    "status",
    "method",
  )

  /**
   * Status is read as a raw string and mapped through safeValueOf, while method goes through
   * ActionEnumAdapter.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Delivery {
    var slot: Slot2? = null
    var status: OrderDeliveryStatus? = null
    var method: FulfillmentDeliveryMethod? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The false flag is passed the same way in toJson, so both directions handle slot alike.
        0 -> slot = Adapters.nullable(Adapters.objectAdapter(DateAdapter2, false)).fromJson(reader, customScalarAdapters)
        1 -> status = OrderDeliveryStatus.safeValueOf(ReaderUtils.readString(reader, "reader", customScalarAdapters, "customScalarAdapters"))
        2 -> method = Adapters.nullable(ActionEnumAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing status throws here, even when slot and method are present.
    return Delivery(
      slot = slot,
      status = status!!,
      method = method
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Delivery) {
    writer.name("slot")
    Adapters.nullable(Adapters.objectAdapter(DateAdapter2, false)).toJson(writer, customScalarAdapters, value.slot)
    writer.name("status")
    // Writes rawValue so the output uses the same string form that safeValueOf accepts on read.
    writer.value(value.status.rawValue)
    writer.name("method")
    Adapters.nullable(ActionEnumAdapter).toJson(writer, customScalarAdapters, value.method)
  }
}
