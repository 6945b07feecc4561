package app.ixnobex

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter

/**
 * Reads a ZalbeBexRecipe.Time2 from a JSON object holding a single "cook" field.
 */
internal object CookAdapter : Adapter3<ZalbeBexRecipe.Time2> {
  private val fieldNames = listOf(
    "cook"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      ZalbeBexRecipe.Time2 {
    var cook: Int? = null

    // Stops at the first name not in fieldNames; a missing "cook" then fails the non-null
    // assertion below.
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> {
          cook = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }

    // Throws NullPointerException if "cook" was absent from the object.
    return ZalbeBexRecipe.Time2(cook = cook!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ZalbeBexRecipe.Time2
  ) {
    writer.name("cook")
    Adapters.intAdapter.toJson(writer, customScalarAdapters, value.cook)
  }
}
