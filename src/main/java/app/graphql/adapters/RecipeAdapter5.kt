package app.graphql.adapters

import app.graphql3.MemberRecipeQuery.Author
import app.graphql3.MemberRecipeQuery.HeroImage
import app.graphql3.MemberRecipeQuery.Preparation
import app.graphql3.MemberRecipeQuery.RecipeMemberRecipe
import app.graphql3.MemberRecipeQuery.Servings
import app.graphql3.MemberRecipeQuery.Time2

object RecipeAdapter5 : com.apollographql.apollo3.api.Adapter<RecipeMemberRecipe> {
  val RESPONSE_NAMES = listOf(
      "id",
      "title",
      "description",
      "ingredients",
      "preparation",
      "servings",
      "time",
      "images",
      "author"
  )

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      RecipeMemberRecipe {
    var id: kotlin.Int? = null
    var title: kotlin.String? = null
    var description: kotlin.String? = null
    var ingredients: kotlin.collections.List<String>?  = null
    var preparation: Preparation? = null
    var servings: Servings? = null
    var time: Time2? = null
    var images: kotlin.collections.List<HeroImage>? = null
    var author: Author? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // id is read as a non-null Int; the cast fails on a null value.
        0 -> id = com.apollographql.apollo3.api.Adapters.b.fromJson(reader, customScalarAdapters) as kotlin.Int
        1 -> title = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
        2 -> description = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
        // ingredients may be null as a whole, but each list element passes through TextAdapter
        // without a null wrapper.
        3 -> ingredients = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(TextAdapter, false))).fromJson(reader, customScalarAdapters)
        4 -> preparation = com.apollographql.apollo3.api.Adapters.c(StepsAdapter, false).fromJson(reader, customScalarAdapters)
        5 -> servings = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(NumberTypeAdapter2, false)).fromJson(reader, customScalarAdapters)
        6 -> time = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(CookAdapter3, false)).fromJson(reader, customScalarAdapters)
        // images is a non-null list; unlike the fields around it there is no nullable wrapper, and
        // the !! below makes it required.
        7 -> images = com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(ImageAdapter3, false)).fromJson(reader, customScalarAdapters)
        8 -> author = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(BrandOriginAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Required here: id, preparation and images; all other fields may stay null if missing.
    return RecipeMemberRecipe(
      id = id!!,
      title = title,
      description = description,
      ingredients = ingredients,
      preparation = preparation!!,
      servings = servings,
      time = time,
      images = images!!,
      author = author
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: RecipeMemberRecipe,
  ) {
    writer.name("id")
    com.apollographql.apollo3.api.Adapters.b.toJson(writer, customScalarAdapters, value.id)

    writer.name("title")
    com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.title)

    writer.name("description")
    com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.description)

    writer.name("ingredients")
    // Each writer call mirrors the wrapper used for the same field when reading, so output reads
    // back to an equal value.
    com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(TextAdapter, false))).toJson(writer, customScalarAdapters, value.ingredients)

    writer.name("preparation")
    com.apollographql.apollo3.api.Adapters.c(StepsAdapter, false).toJson(writer, customScalarAdapters, value.preparation)

    writer.name("servings")
    com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(NumberTypeAdapter2, false)).toJson(writer, customScalarAdapters, value.servings)

    writer.name("time")
    com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(CookAdapter3, false)).toJson(writer, customScalarAdapters, value.time)

    writer.name("images")
    com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(ImageAdapter3, false)).toJson(writer, customScalarAdapters, value.images)

    writer.name("author")
    com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(BrandOriginAdapter, false)).toJson(writer, customScalarAdapters, value.author)
  }
}
