package app.graphql.adapters

import app.graphql3.ScrapedRecipeQuery.Author
import app.graphql3.ScrapedRecipeQuery.Preparation
import app.graphql3.ScrapedRecipeQuery.ScrapedRecipe

object CookbookAdapter : com.apollographql.apollo3.api.Adapter<ScrapedRecipe> {
  val RESPONSE_NAMES =
      listOf("title", "description", "imageUrl", "courses", "preparation", "author")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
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
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
        1 -> description = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
        2 -> imageUrl = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
        // courses may be null, and its elements are read without a null wrapper, so a null entry
        // inside the list is not accepted.
        3 -> courses = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.f)).fromJson(reader, customScalarAdapters)
        // preparation is nullable here, unlike the member recipe adapter, where it is required.
        4 -> preparation = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(StepsSummaryAdapter, false)).fromJson(reader, customScalarAdapters)
        5 -> author = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(BrandOriginAdapter2, false)).fromJson(reader, customScalarAdapters)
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

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: ScrapedRecipe,
  ) {
    writer.name("title")
    com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.title)

    writer.name("description")
    com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.description)

    writer.name("imageUrl")
    com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.imageUrl)

    // Writers reuse the read wrappers field by field, keeping nullability the same in both
    // directions.
    writer.name("courses")
    com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.f)).toJson(writer, customScalarAdapters, value.courses)

    writer.name("preparation")
    com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(StepsSummaryAdapter, false)).toJson(writer, customScalarAdapters, value.preparation)

    writer.name("author")
    com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(BrandOriginAdapter2, false)).toJson(writer, customScalarAdapters, value.author)
  }
}
