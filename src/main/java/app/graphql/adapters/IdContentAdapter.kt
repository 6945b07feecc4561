/*
 * Reads and writes the loyalty program object of the loyalty content query: a required integer id
 * and an optional content object handed to TitleStampsLinksAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.LoyaltyProgramContentQuery

object IdContentAdapter : Adapter<LoyaltyProgramContentQuery.LoyaltyProgram> {
  val RESPONSE_NAMES = listOf("id", "content")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyProgramContentQuery.LoyaltyProgram {
    var _id: Int? = null
    var _content: LoyaltyProgramContentQuery.Content? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _content = TitleStampsLinksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Id has no nullable() wrapper and is unwrapped with !!, so an object without an id key
    // throws; content may be missing or null.
    return LoyaltyProgramContentQuery.LoyaltyProgram(
      id = _id!!,
      content = _content
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoyaltyProgramContentQuery.LoyaltyProgram
  ) {
    // toJson writes id first and then content, whatever order the keys were read in.
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("content")
    TitleStampsLinksAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.content)
  }
}
