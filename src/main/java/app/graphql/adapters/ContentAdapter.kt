/*
 * Reads and writes a LoyaltyProgram whose one member, content, is an optional nested object parsed
 * by LinksAdapter2.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.LoyaltyProgramTermsAndConditionsUrlQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContentAdapter : Adapter<LoyaltyProgramTermsAndConditionsUrlQuery.LoyaltyProgram> {
  val FIELD_NAMES: List<String> = listOf("content")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyProgramTermsAndConditionsUrlQuery.LoyaltyProgram {
    var content: LoyaltyProgramTermsAndConditionsUrlQuery.Content? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // nullable() returns null for a JSON null without calling LinksAdapter2; otherwise
        // obj(false) opens the object before LinksAdapter2 reads its members.
        0 -> content =
            LinksAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // There is no !! here: content is null both when the member is JSON null and when it never
    // appears, so neither case fails.
    return LoyaltyProgramTermsAndConditionsUrlQuery.LoyaltyProgram(
      content = content
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyProgramTermsAndConditionsUrlQuery.LoyaltyProgram
  ) {
    writer.name("content")
    LinksAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.content)
  }
}
