/*
 * Converts the online availability object, which holds one status enum, to
 * FenvoLorProductFragment.Online and back. AvailabilityAdapter calls it for its required online
 * field.
 */
package app.catalog

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.ProductAvailabilityStatus

object OnlineAdapter : Adapter<FenvoLorProductFragment.Online> {
  val RESPONSE_NAMES = listOf(
    "status"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FenvoLorProductFragment.Online {
    var status: ProductAvailabilityStatus? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // The status arrives as a string and safeValueOf turns it into the enum. A JSON null here
        // fails at nextString()!!.
        0 -> status = ProductAvailabilityStatus.safeValueOf(reader.nextString()!!)
        else -> break
      }
    }
    return FenvoLorProductFragment.Online(
      status = status!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FenvoLorProductFragment.Online
  ) {
    writer.name("status")
    // No nested adapter is needed, since status is written as a bare string value.
    writer.value(value.status.rawValue)
  }
}
