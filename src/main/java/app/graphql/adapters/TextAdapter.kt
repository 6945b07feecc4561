package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.MemberRecipeQuery.Ingredient

object TextAdapter : b_2<Ingredient> {
  /**
   * One field, so index 0 is text and anything else ends the loop.
   */
  val fieldNames: List<String> = listOf("text")

  override fun a(reader: f_2, customScalarAdapters: p_2): Ingredient {
    var text: String? = null

    while (true) {
      when(reader.y4(fieldNames)) {
        0 -> text = d_2.f.a(reader, customScalarAdapters)

        else -> break
      }
    }

    // text is nullable, so an empty object gives an Ingredient with null text.
    return Ingredient(
      text = text
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: Ingredient) {
    writer.J1("text")
    d_2.f.b(writer, customScalarAdapters, value.text)
  }
}
