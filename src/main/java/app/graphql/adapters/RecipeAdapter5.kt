/*
 * Maps a member recipe JSON object to RecipeMemberRecipe and back. fromJson gathers nine fields by
 * name, passing each nested object or list to its own adapter, and then builds the result. It uses
 * !! to enforce the fields the model treats as required: id, preparation and images. toJson writes
 * all nine names in list order with the same adapters, so a value read here writes back with the
 * same structure.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.MemberRecipeQuery.Author
import app.graphql3.MemberRecipeQuery.Image as HeroImage
import app.graphql3.MemberRecipeQuery.Preparation
import app.graphql3.MemberRecipeQuery.RecipeMemberRecipe
import app.graphql3.MemberRecipeQuery.Servings
import app.graphql3.MemberRecipeQuery.Time as Time2

object RecipeAdapter5 : com.apollographql.apollo3.api.Adapter<RecipeMemberRecipe> {
  /**
   * The index of each name here is what selectName returns and what the numbered branches in
   * fromJson expect.
   */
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
    var ingredients: kotlin.collections.List<app.graphql3.MemberRecipeQuery.Ingredient>?  = null
    var preparation: Preparation? = null
    var servings: Servings? = null
    var time: Time2? = null
    var images: kotlin.collections.List<HeroImage>? = null
    var author: Author? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // IntAdapter requires a non-null number for id.
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters) as kotlin.Int
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // ingredients may be null as a whole, but each element of a present list is parsed as an
        // object by TextAdapter.
        3 -> ingredients = TextAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        // Unlike servings and time, preparation is read without nullable(), so its JSON value must
        // be an object.
        4 -> preparation = StepsAdapter.obj(false).fromJson(reader, customScalarAdapters)
        5 -> servings = NumberTypeAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        6 -> time = CookAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // images must be a JSON array. Each element is an object read by ImageAdapter3, and an
        // empty array gives an empty list.
        7 -> images = ImageAdapter3.obj(false).list().fromJson(reader, customScalarAdapters)
        8 -> author = BrandOriginAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing id, preparation or images throws a NullPointerException at its !!. The other six
    // fields may be null.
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
    IntAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

    writer.name("ingredients")
    TextAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.ingredients)

    writer.name("preparation")
    StepsAdapter.obj(false).toJson(writer, customScalarAdapters, value.preparation)

    writer.name("servings")
    NumberTypeAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.servings)

    writer.name("time")
    CookAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.time)

    writer.name("images")
    ImageAdapter3.obj(false).list().toJson(writer, customScalarAdapters, value.images)

    writer.name("author")
    BrandOriginAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.author)
  }
}
