package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * A tag is a key and value pair; both are required.
 */
object KeyValueAdapter: b_2<RecipeQuery.Tag> {
  val fieldNames = listOf("key", "value")

  override fun a(reader: f_2, customScalarAdapters: p_2): RecipeQuery.Tag {
    var key: String? = null
    var value: String? = null
    while(true) {
      when (reader.y4(fieldNames)) {
        0 -> key = d_2.a.a(reader, customScalarAdapters)
        1 -> value = d_2.a.a(reader, customScalarAdapters)
        else -> {
          return RecipeQuery.Tag(
            key!!,
            value!!,
          )
        }
      }
    }
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: RecipeQuery.Tag) {
    writer.J1("key")
    d_2.a.b(writer, customScalarAdapters, value.key)
    writer.J1("value")
    d_2.a.b(writer, customScalarAdapters, value.value)
  }
}
