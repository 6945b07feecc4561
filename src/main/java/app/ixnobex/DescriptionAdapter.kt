/*
 * Converts `BonusProductFragment.UnitInfo`, imported as `UnitInfo2`, whose only field is an
 * optional `description` string.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter
import app.ixnobex.BonusProductFragment.UnitInfo as UnitInfo2

object DescriptionAdapter : com.apollographql.apollo3.api.Adapter<UnitInfo2> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): UnitInfo2 {
    var description: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // The result is null when `description` is absent or explicitly null, so `{}` and
        // `{"description":null}` read the same.
        0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UnitInfo2(
      description = description
    )
  }

  /**
   * The `description` key is always written, with a JSON null when there is no text.
   */
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      value: UnitInfo2) {
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }

  val RESPONSE_KEYS = listOf("description")
}
