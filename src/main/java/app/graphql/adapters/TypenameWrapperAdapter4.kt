/*
 * Reads a loyalty theme configuration in two passes over one JSON object. The first pass picks out
 * __typename; the reader is then rewound, and ThemeAdapter reads the same object for the fragment
 * fields. On write, __typename comes first and ThemeAdapter adds its fields to the same object.
 */
package app.graphql.adapters

import app.ixnobex.ThemeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery
import com.apollographql.apollo3.api.StringAdapter

object TypenameWrapperAdapter4 : Adapter<LoyaltyProgramQuery.ThemeConfiguration2> {
  val RESPONSE_KEYS = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramQuery.ThemeConfiguration2 {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The object is read twice, once here and once by ThemeAdapter, so the reader must support
    // going back to the object's start.
    reader.rewind()
    // The fragment fields of the same object are read by the fragment adapter
    val condition = ThemeAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes the !! throw. The fragment result is stored as
    // contentThemeConfigurationFragment.
    return LoyaltyProgramQuery.ThemeConfiguration2(
      __typename = typename!!,
      contentThemeConfigurationFragment = condition,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramQuery.ThemeConfiguration2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // ThemeAdapter writes its fields after __typename into the same open object, so the output is
    // one flat JSON object.
    val condition = value.contentThemeConfigurationFragment
    ThemeAdapter.toJson(writer, customScalarAdapters, condition)
  }
}
