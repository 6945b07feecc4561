/*
 * Converts the Serving object of RecipeVariantsQuery, made of a required Int "number" and a
 * required String "type". fromJson fills the two fields in whatever order the keys arrive, and
 * toJson always writes "number" first.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeVariantsQuery
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter

object NumberTypeAdapter : Adapter<RecipeVariantsQuery.Serving> {
  private val RESPONSE_KEYS = listOf("number", "type")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecipeVariantsQuery.Serving {
    var number: Int? = null
    var type: String? = null
    // Keys may come in any order. For example, reading {"type":"x","number":2} sets type first,
    // then number, and returns Serving(2, "x") once selectName returns neither 0 nor 1.
    while(true) {
      when(reader.selectName(RESPONSE_KEYS)) {
        0 -> number = IntAdapter.fromJson(reader, customScalarAdapters)
        // Missing either field makes the matching !! throw NullPointerException when the object is
        // built.
        1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> return RecipeVariantsQuery.Serving(number!!, type!!)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecipeVariantsQuery.Serving
  ) {
    writer.name("number")
    IntAdapter.toJson(writer, customScalarAdapters, value.number)
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
