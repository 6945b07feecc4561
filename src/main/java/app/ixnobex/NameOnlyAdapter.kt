package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * Reads only the name field, which may be null.
 */
object NameOnlyAdapter: b_2<RecipeQuery.Supplier2> {
  val fieldNames = listOf("name")

  override fun a(reader: f_2, customScalarAdapters: p_2): RecipeQuery.Supplier2 {
    var name: String? = null

    while(true) {
      when (reader.y4(fieldNames)) {
        0 -> name = d_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return RecipeQuery.Supplier2(name)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: RecipeQuery.Supplier2) {
    writer.J1("name")
    d_2.f.b(writer, customScalarAdapters, value.name)
  }
}
