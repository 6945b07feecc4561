package app.graphql.adapters

import app.graphql3.ScrapedRecipeQuery.Author
import app.graphql3.ScrapedRecipeQuery.Preparation
import app.graphql3.ScrapedRecipeQuery.ScrapedRecipe

object CookbookAdapter : G6.b_2<ScrapedRecipe> {
  val RESPONSE_NAMES =
      listOf("title", "description", "imageUrl", "courses", "preparation", "author")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2):
      ScrapedRecipe {
    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var courses: List<String>? = null
    var preparation: Preparation? = null
    var author: Author? = null

    // Every field here is optional, so a response with none of them still yields a ScrapedRecipe
    // of nulls.
    while (true) {
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> title = G6.d_2.f.a(reader, customScalarAdapters)
        1 -> description = G6.d_2.f.a(reader, customScalarAdapters)
        2 -> imageUrl = G6.d_2.f.a(reader, customScalarAdapters)
        // courses may be null, and its elements are read without a null wrapper, so a null entry
        // inside the list is not accepted.
        3 -> courses = G6.d_2.b(G6.d_2.a(G6.d_2.f)).a(reader, customScalarAdapters)
        // preparation is nullable here, unlike the member recipe adapter, where it is required.
        4 -> preparation = G6.d_2.b(G6.d_2.c(StepsSummaryAdapter, false)).a(reader, customScalarAdapters)
        5 -> author = G6.d_2.b(G6.d_2.c(BrandOriginAdapter2, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return ScrapedRecipe(
      title = title,
      description = description,
      imageUrl = imageUrl,
      courses = courses,
      preparation = preparation,
      author = author
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: ScrapedRecipe,
  ) {
    writer.J1("title")
    G6.d_2.f.b(writer, customScalarAdapters, value.title)

    writer.J1("description")
    G6.d_2.f.b(writer, customScalarAdapters, value.description)

    writer.J1("imageUrl")
    G6.d_2.f.b(writer, customScalarAdapters, value.imageUrl)

    // Writers reuse the read wrappers field by field, keeping nullability the same in both
    // directions.
    writer.J1("courses")
    G6.d_2.b(G6.d_2.a(G6.d_2.f)).b(writer, customScalarAdapters, value.courses)

    writer.J1("preparation")
    G6.d_2.b(G6.d_2.c(StepsSummaryAdapter, false)).b(writer, customScalarAdapters, value.preparation)

    writer.J1("author")
    G6.d_2.b(G6.d_2.c(BrandOriginAdapter2, false)).b(writer, customScalarAdapters, value.author)
  }
}
