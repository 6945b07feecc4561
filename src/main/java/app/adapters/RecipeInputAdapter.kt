package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.MemberRecipeInput

/**
 * Writes MemberRecipeInput as an input object. It is serialize-only, so reading always throws.
 */
object RecipeInputAdapter : b_2<MemberRecipeInput> {
    override fun a(reader: f_2, customScalarAdapters: p_2): MemberRecipeInput {
      throw Exception("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: MemberRecipeInput
    ) {
      // Optional fields are written only when present as E_2.c_2. Otherwise the key is left out
      // entirely, rather than being sent as null.
      if (value.id is E_2.c_2) {
        writer.J1("id")
        d_2.d(d_2.h).b(writer, customScalarAdapters, value.id)
      }
      // title and description are always written, even with no value check.
      writer.J1("title")
      d_2.a.b(writer, customScalarAdapters, value.title)
      writer.J1("description")
      d_2.a.b(writer, customScalarAdapters, value.description)
      if (value.ingredients is E_2.c_2) {
        writer.J1("ingredients")
        // A present list of nullable strings, wrapped so an explicit null can still be sent.
        d_2.d(d_2.b(d_2.a(d_2.a))).b(writer, customScalarAdapters, value.ingredients)
      }
      if (value.preparationSteps is E_2.c_2) {
        writer.J1("preparationSteps")
        d_2.d(d_2.b(d_2.a(d_2.a))).b(writer, customScalarAdapters, value.preparationSteps)
      }
      if (value.servingsNumber is E_2.c_2) {
        writer.J1("servingsNumber")
        d_2.d(d_2.h).b(writer, customScalarAdapters, value.servingsNumber)
      }
      if (value.cookTime is E_2.c_2) {
        writer.J1("cookTime")
        d_2.d(d_2.h).b(writer, customScalarAdapters, value.cookTime)
      }
      if (value.source is E_2.c_2) {
        writer.J1("source")
        // source and author delegate to the nested input adapters through a nullable wrapper.
        d_2.d(d_2.b(d_2.c(UrlHostAdapter, false))).b(writer, customScalarAdapters, value.source)
      }
      if (value.author is E_2.c_2) {
        writer.J1("author")
        d_2.d(d_2.b(d_2.c(OriginAdapter, false))).b(writer, customScalarAdapters, value.author)
      }
    }
}
