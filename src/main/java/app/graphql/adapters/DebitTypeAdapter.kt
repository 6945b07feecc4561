/*
 * Converts a customer object with a single debitType enum field between JSON and
 * ZalveLiaQuery.Customer. It reads the field as a string and writes back the enum's raw value, and
 * the caller opens and closes the surrounding object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.ZalveLiaQuery
import app.model4.DebitType

public object DebitTypeAdapter : Adapter<ZalveLiaQuery.Customer> {
  public val NAMES: List<String> = listOf("debitType")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZalveLiaQuery.Customer {
    var debitType: DebitType? = null

    // The loop keeps going while selectName matches "debitType" (index 0) and stops on any other
    // result. If the field is missing, debitType stays null and the !! below throws.
    while(true) {
      when (reader.selectName(NAMES)) {
        0 -> debitType = DebitType.Companion.safeValueOf(reader.nextString()!!)
        else -> break
      }
    }

    return ZalveLiaQuery.Customer(
      debitType = debitType!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ZalveLiaQuery.Customer
  ) {
    writer.name("debitType")
    writer.value(value.debitType.rawValue)
  }
}
