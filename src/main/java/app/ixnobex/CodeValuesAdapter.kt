/*
 * Converts `BonusProductFragment.Property`, imported under the alias `CodeValues`, to and from
 * JSON. It holds a required `code` string and a required list of strings, `values`. Both fields
 * are written back in list order.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import app.ixnobex.BonusProductFragment.Property as CodeValues

object CodeValuesAdapter : com.apollographql.apollo3.api.Adapter<CodeValues> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): CodeValues {
    var code: String? = null
    var values: List<String>? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        // `list()` reads a JSON array one element at a time with `StringAdapter`. For example,
        // `{"code":"c","values":["a","b"]}` gives `CodeValues("c", ["a","b"])`.
        1 -> values = StringAdapter.list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either key is missing, this throws a `NullPointerException`. An empty array is still
    // valid and gives an empty list.
    return CodeValues(
      code!!,
      values!!
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: CodeValues) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("values")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.values)
  }

  val RESPONSE_KEYS = listOf("code", "values")
}
