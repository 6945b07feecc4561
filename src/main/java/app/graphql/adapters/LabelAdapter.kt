/*
 * Converts a loyalty program variant, an object with one required label string, between JSON and
 * LoyaltyProgramQuery.Variant.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.LoyaltyProgramQuery
import com.apollographql.apollo3.api.StringAdapter

class LabelAdapter internal constructor() : Adapter<LoyaltyProgramQuery.Variant> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramQuery.Variant {
    var label: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If "label" never appears, label stays null and the !! throws NullPointerException.
    return LoyaltyProgramQuery.Variant(
      label = label!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramQuery.Variant) {
    writer.name("label")
    StringAdapter.toJson(writer, customScalarAdapters, value.label)
  }

  companion object {
    val instance: LabelAdapter = LabelAdapter()

    /**
     * "label" sits at index 0, matching the single when branch in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("label")
  }
}
