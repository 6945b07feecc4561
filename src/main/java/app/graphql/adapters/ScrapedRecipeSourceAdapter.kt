package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.ScrapedRecipeQuery

object ScrapedRecipeSourceAdapter : b_2<ScrapedRecipeQuery.Brand2> {
  /**
   * Order must match the when branches in the read loop, since y4 returns the index of the matched
   * name in this list.
   */
  val fieldNames: List<String> = listOf("logo", "name", "supplier")

  override fun a(reader: f_2, customScalarAdapters: p_2): ScrapedRecipeQuery.Brand2 {
    var logo: ScrapedRecipeQuery.Logo2? = null
    var name: String? = null
    var supplier: ScrapedRecipeQuery.Supplier2? = null

    while (true) {
      when(reader.y4(fieldNames)) {
        // Logo and supplier are nullable objects; a missing or null field leaves them null.
        0 -> logo = d_2.b(d_2.c(ThumbnailAdapter, false)).a(reader, customScalarAdapters)
        1 -> name = d_2.f.a(reader, customScalarAdapters)
        2 -> supplier = d_2.b(d_2.c(NameAdapter2, false)).a(reader, customScalarAdapters)

        else -> break
      }
    }

    // No field is required here, so an empty object yields a Brand2 with all three null.
    return ScrapedRecipeQuery.Brand2(
      logo = logo,
      name = name,
      supplier = supplier
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: ScrapedRecipeQuery.Brand2) {
    writer.J1("logo")
    d_2.b(d_2.c(ThumbnailAdapter, false)).b(writer, customScalarAdapters, value.logo)
    writer.J1("name")
    d_2.f.b(writer, customScalarAdapters, value.name)
    writer.J1("supplier")
    d_2.b(d_2.c(NameAdapter2, false)).b(writer, customScalarAdapters, value.supplier)
  }
}
