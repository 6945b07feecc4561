package app.graphql.adapters

import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.MemberConsentsUpdateMutation

/**
 * Each updated consent item carries only its required "code" string.
 */
object CodeAdapter : Adapter<MemberConsentsUpdateMutation.MemberConsentsUpdateItem> {
  val RESPONSE_NAMES = listOf("code")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MemberConsentsUpdateMutation.MemberConsentsUpdateItem {
    var _code: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Keys other than "code" end the loop through selectName's non-zero result.
        0 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An item without "code" fails at the !!; an empty code string passes unchanged.
    return MemberConsentsUpdateMutation.MemberConsentsUpdateItem(
      code = _code!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MemberConsentsUpdateMutation.MemberConsentsUpdateItem
  ) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
  }
}
