package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.RecipeVariantsQuery

object NumberTypeAdapter : Adapter3<RecipeVariantsQuery.Serving> {
  /**
   * selectName returns 0 for "number" and 1 for "type"; the branches below rely on this order.
   */
  private val RESPONSE_KEYS = listOf("number", "type")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      RecipeVariantsQuery.Serving {
    var number: Int? = null
    var type: String? = null
    while(true) {
      when(reader.selectName(RESPONSE_KEYS)) {
        0 -> number = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> type = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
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
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.number)
    writer.name("type")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
