/*
 * Decodes a loyalty program's two link strings and encodes them back. Each link goes through
 * NullableStringAdapter, so a JSON null and an absent field both end up as null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql3.LoyaltyProgramsQuery.Links

/**
 * Reads a loyalty program's links; both may be null.
 */
public object ProgramLinksAdapter : Adapter<Links> {
  /**
   * Index 0 is termsAndConditions and 1 is details, matching the when branches below.
   */
  public val FIELD_NAMES: List<String> = listOf(
      "termsAndConditions",
      "details"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Links {
    var termsAndConditions: String? = null
    var details: String? = null

    // break@loop leaves the while loop on any selectName result other than 0 or 1.
    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> termsAndConditions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> details = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // There is no !! here because both fields may be null, so an empty object gives Links with two
    // nulls.
    return Links(
      termsAndConditions = termsAndConditions,
      details = details
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Links) {
    writer.name("termsAndConditions")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsAndConditions)
    writer.name("details")
    // Both fields are always written, with a JSON null when the value is null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.details)
  }
}
