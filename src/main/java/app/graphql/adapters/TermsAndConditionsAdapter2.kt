/*
 * Reads and writes the links object of the loyalty program content query, which holds one optional
 * termsAndConditions string. Because the field is nullable, an object that lacks it or sets it to
 * null still yields Links with a null value instead of throwing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.LoyaltyProgramContentQuery.Links
import com.apollographql.apollo3.api.NullableStringAdapter

public object TermsAndConditionsAdapter2 : Adapter<Links> {
  public val NAMES: List<String> = listOf("termsAndConditions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Links {
    var termsAndConditions: String? = null

    while(true) {
      when (reader.selectName(NAMES)) {
        0 -> termsAndConditions = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return Links(
      termsAndConditions = termsAndConditions
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Links
  ) {
    writer.name("termsAndConditions")
    // The key is written even when the value is null; in that case NullableStringAdapter writes a
    // JSON null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsAndConditions)
  }
}
