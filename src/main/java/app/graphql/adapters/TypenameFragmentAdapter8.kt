/*
 * Handles the ThemeConfiguration of the loyalty program query: it reads the object's __typename,
 * rewinds the reader, and reads the same object again with ThemeAdapter into
 * contentThemeConfigurationFragment.
 */
package app.graphql.adapters

import app.ixnobex.ThemeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery
import com.apollographql.apollo3.api.StringAdapter

object TypenameFragmentAdapter8 : Adapter<LoyaltyProgramQuery.ThemeConfiguration> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramQuery.ThemeConfiguration {
    // This variable is named __typename, unlike the typename variables in the other two-pass
    // adapters, to match the ThemeConfiguration constructor parameter.
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind() restarts the current object so that ThemeAdapter reads it from its first field.
    reader.rewind()
    val contentThemeConfigurationFragment = ThemeAdapter.fromJson(reader, customScalarAdapters)
    return LoyaltyProgramQuery.ThemeConfiguration(
      __typename = __typename!!,
      contentThemeConfigurationFragment = contentThemeConfigurationFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramQuery.ThemeConfiguration) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // ThemeAdapter writes its fields directly after __typename, inside the object the caller has
    // opened, since this method opens none itself.
    ThemeAdapter.toJson(writer, customScalarAdapters, value.contentThemeConfigurationFragment)
  }
}
