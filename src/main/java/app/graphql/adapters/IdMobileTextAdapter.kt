/*
 * Maps the OptIn of GetConsentContentQuery to and from JSON as two required strings, id and
 * mobileText.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GetConsentContentQuery.OptIn
import com.apollographql.apollo3.api.StringAdapter

internal object IdMobileTextAdapter : Adapter<OptIn> {
  val FIELD_NAMES = listOf<String>("id", "mobileText")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptIn {
    var __id : String? = null
    var __mobileText : String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Keys may arrive in any order, and a repeated key overwrites the earlier value; for
        // example, {"id":"a","id":"b"} leaves __id as "b".
        0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __mobileText = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
  // Both fields use !!, so a missing key makes this throw NullPointerException.
  return OptIn(id = __id!!,
        mobileText = __mobileText!!, )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptIn) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("mobileText")
    StringAdapter.toJson(writer, customScalarAdapters, value.mobileText)
  }
}
