package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.RecipeSuggestionsForProductIdQuery.Time2

/**
 * Holds one required integer, "cook".
 */
internal object CookAdapter4 : Adapter3<Time2> {
  val FIELD_NAMES = listOf<String>("cook")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Time2 {
    var __cook : Int? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Only index 0 is read; any other result ends the loop.
        0 -> __cook = Adapters.IntAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
  // Throws NullPointerException when "cook" is missing.
  return Time2(cook = __cook!!, )
  }

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Time2) {
    writer.name("cook")
    Adapters.IntAdapter.write(writer, customScalarAdapters, value.cook)
  }
}
