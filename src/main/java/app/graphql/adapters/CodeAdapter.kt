/*
 * Reads and writes one consent item of the member consents mutation, which carries a single
 * required string, code.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.MemberConsentsUpdateMutation

object CodeAdapter : Adapter<MemberConsentsUpdateMutation.Item> {
  val RESPONSE_NAMES = listOf("code")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MemberConsentsUpdateMutation.Item {
    var _code: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing code key leaves _code null and the !! throws, so an item cannot be built without a
    // code.
    return MemberConsentsUpdateMutation.Item(
      code = _code!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MemberConsentsUpdateMutation.Item
  ) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
  }
}
