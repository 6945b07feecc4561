/*
 * Reads and writes the Delivery object of ZalveLiaQuery. It holds an optional slot object handled
 * by DateAdapter2, a required OrderDeliveryStatus taken from its raw string, and an optional
 * FulfillmentDeliveryMethod handled by ActionEnumAdapter. fromJson collects the three fields in
 * any order, and toJson writes them in the order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.adapters.ActionEnumAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ZalveLiaQuery.Delivery
import app.graphql3.ZalveLiaQuery.Slot as Slot2
import app.model4.FulfillmentDeliveryMethod
import app.model4.OrderDeliveryStatus
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SlotStatusAdapter: Adapter<Delivery> {
  val RESPONSE_NAMES: List<String> = listOf(
    "slot",
    "status",
    "method",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Delivery {
    var slot: Slot2? = null
    var status: OrderDeliveryStatus? = null
    var method: FulfillmentDeliveryMethod? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> slot = DateAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // status is mapped straight from the string with safeValueOf; a JSON null makes
        // nextString()!! throw.
        1 -> status = OrderDeliveryStatus.safeValueOf(reader.nextString()!!)
        // method is decoded by ActionEnumAdapter, with nullable mapping JSON null to null.
        2 -> method = ActionEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only status carries !!, so a delivery without a status fails to parse, while a missing slot
    // or method is accepted.
    return Delivery(
      slot = slot,
      status = status!!,
      method = method
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Delivery) {
    writer.name("slot")
    DateAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.slot)
    writer.name("status")
    writer.value(value.status.rawValue)
    writer.name("method")
    ActionEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.method)
  }
}
