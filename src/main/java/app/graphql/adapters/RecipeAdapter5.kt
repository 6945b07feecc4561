package app.graphql.adapters

import app.graphql3.MemberRecipeQuery.Author
import app.graphql3.MemberRecipeQuery.HeroImage
import app.graphql3.MemberRecipeQuery.Preparation
import app.graphql3.MemberRecipeQuery.RecipeMemberRecipe
import app.graphql3.MemberRecipeQuery.Servings
import app.graphql3.MemberRecipeQuery.Time2

object RecipeAdapter5 : G6.b_2<RecipeMemberRecipe> {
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

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2):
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
      when (reader.y4(RESPONSE_NAMES)) {
        // id is read as a non-null Int; the cast fails on a null value.
        0 -> id = G6.d_2.b.a(reader, customScalarAdapters) as kotlin.Int
        1 -> title = G6.d_2.f.a(reader, customScalarAdapters)
        2 -> description = G6.d_2.f.a(reader, customScalarAdapters)
        // ingredients may be null as a whole, but each list element passes through TextAdapter
        // without a null wrapper.
        3 -> ingredients = G6.d_2.b(G6.d_2.a(G6.d_2.c(TextAdapter, false))).a(reader, customScalarAdapters)
        4 -> preparation = G6.d_2.c(StepsAdapter, false).a(reader, customScalarAdapters)
        5 -> servings = G6.d_2.b(G6.d_2.c(NumberTypeAdapter2, false)).a(reader, customScalarAdapters)
        6 -> time = G6.d_2.b(G6.d_2.c(CookAdapter3, false)).a(reader, customScalarAdapters)
        // images is a non-null list; unlike the fields around it there is no nullable wrapper, and
        // the !! below makes it required.
        7 -> images = G6.d_2.a(G6.d_2.c(ImageAdapter3, false)).a(reader, customScalarAdapters)
        8 -> author = G6.d_2.b(G6.d_2.c(BrandOriginAdapter, false)).a(reader, customScalarAdapters)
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

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: RecipeMemberRecipe,
  ) {
    writer.J1("id")
    G6.d_2.b.b(writer, customScalarAdapters, value.id)

    writer.J1("title")
    G6.d_2.f.b(writer, customScalarAdapters, value.title)

    writer.J1("description")
    G6.d_2.f.b(writer, customScalarAdapters, value.description)

    writer.J1("ingredients")
    // Each writer call mirrors the wrapper used for the same field when reading, so output reads
    // back to an equal value.
    G6.d_2.b(G6.d_2.a(G6.d_2.c(TextAdapter, false))).b(writer, customScalarAdapters, value.ingredients)

    writer.J1("preparation")
    G6.d_2.c(StepsAdapter, false).b(writer, customScalarAdapters, value.preparation)

    writer.J1("servings")
    G6.d_2.b(G6.d_2.c(NumberTypeAdapter2, false)).b(writer, customScalarAdapters, value.servings)

    writer.J1("time")
    G6.d_2.b(G6.d_2.c(CookAdapter3, false)).b(writer, customScalarAdapters, value.time)

    writer.J1("images")
    G6.d_2.a(G6.d_2.c(ImageAdapter3, false)).b(writer, customScalarAdapters, value.images)

    writer.J1("author")
    G6.d_2.b(G6.d_2.c(BrandOriginAdapter, false)).b(writer, customScalarAdapters, value.author)
  }
}
