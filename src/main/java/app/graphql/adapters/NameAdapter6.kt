/*
 * Converts a recipe's supplier, which carries only an optional name, to and from JSON. No field is
 * required. An empty object {} decodes to a Supplier whose name is null, and toJson then writes
 * "name": null for it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecentlyShoppedRecipesQuery
import com.apollographql.apollo3.api.StringAdapter

object NameAdapter6 : Adapter<RecentlyShoppedRecipesQuery.Supplier> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): RecentlyShoppedRecipesQuery.Supplier {
    var _name: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Unlike the AnyAdapter casts elsewhere, NullableStringAdapter is used without a cast, and the
        // result may stay null.
        0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // _name is passed without !!, so a missing key is not an error here.
    return RecentlyShoppedRecipesQuery.Supplier(
      name = _name,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecentlyShoppedRecipesQuery.Supplier,
  ) {
    // The name key is written even when the value is null, so the output always has exactly one
    // field.
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  val RESPONSE_NAMES = listOf("name")
}
