/*
 * Converts one recipe variant with fifteen fields between JSON and RecipeVariant. fromJson stores
 * each value in a local by its FIELD_NAMES index, then checks the required fields with !! while
 * building the result. Nested objects go to separate adapters wrapped in obj(), with nullable()
 * for optional ones and list() for arrays. toJson writes every field in the same order, nulls
 * included, and leaves the object's own braces to the caller.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.RecipeVariantsQuery.Author
import app.graphql3.RecipeVariantsQuery.Image2 as Image
import app.graphql3.RecipeVariantsQuery.ImageRenditions
import app.graphql3.RecipeVariantsQuery.Nutrition
import app.graphql3.RecipeVariantsQuery.Rating2
import app.graphql3.RecipeVariantsQuery.RecipeVariant
import app.graphql3.RecipeVariantsQuery.Serving
import app.graphql3.RecipeVariantsQuery.Time2

public object RecipeAdapter2 : Adapter<RecipeVariant> {
  /**
   * Each name's index is the branch number in fromJson's when. Inserting a name in the middle
   * shifts every later branch.
   */
  public val FIELD_NAMES: List<String> = listOf(
      "id",
      "author",
      "title",
      "alternateTitle",
      "slug",
      "diet",
      "courses",
      "modifiedAt",
      "publishedAt",
      "nutrition",
      "time",
      "serving",
      "rating",
      "images",
      "imageRenditions"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeVariant {
    var id: Int? = null
    var author: Author? = null
    var title: String? = null
    var alternateTitle: String? = null
    var slug: String? = null
    var diet: List<String?>? = null
    var courses: List<String?>? = null
    var modifiedAt: String? = null
    var publishedAt: String? = null
    var nutrition: Nutrition? = null
    var time: Time2? = null
    var serving: Serving? = null
    var rating: Rating2? = null
    var images: List<Image>? = null
    var imageRenditions: ImageRenditions? = null

    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        // author, nutrition and imageRenditions are the only nested objects wrapped with
        // nullable(), so only they may be JSON null.
        1 -> author = BrandOriginAdapter6.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> alternateTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
        // diet and courses are required arrays whose elements may each be null. For example,
        // ["vegan", null] gives a two-element list with a null second entry.
        5 -> diet = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)
        6 -> courses = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)
        // Timestamps are kept as raw strings; no date parsing happens here.
        7 -> modifiedAt = StringAdapter.fromJson(reader, customScalarAdapters)
        8 -> publishedAt = StringAdapter.fromJson(reader, customScalarAdapters)
        9 -> nutrition = NutritionFactsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // time, serving and rating use obj() without nullable(), so unlike author, a JSON null
        // here is not mapped to null.
        10 -> time = CookTimerAdapter.obj().fromJson(reader, customScalarAdapters)
        11 -> serving = NumberTypeAdapter.obj().fromJson(reader, customScalarAdapters)
        12 -> rating = RatingAdapter.obj().fromJson(reader, customScalarAdapters)
        // images is a required list of non-null image objects, each parsed by RenditionAdapter4.
        13 -> images = RenditionAdapter4.obj().list().fromJson(reader, customScalarAdapters)
        14 -> imageRenditions = ThumbnailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The required fields are id, title, slug, diet, courses, modifiedAt, publishedAt, time,
    // serving, rating and images. If any of them is missing, its local stays null and the !!
    // throws NullPointerException. alternateTitle, author, nutrition and imageRenditions may be
    // null.
    return RecipeVariant(
      id = id!!,
      author = author,
      title = title!!,
      alternateTitle = alternateTitle,
      slug = slug!!,
      diet = diet!!,
      courses = courses!!,
      modifiedAt = modifiedAt!!,
      publishedAt = publishedAt!!,
      nutrition = nutrition,
      time = time!!,
      serving = serving!!,
      rating = rating!!,
      images = images!!,
      imageRenditions = imageRenditions
    )
  }

  /**
   * Writes all fifteen names even when a nullable value is null, so the output always has the keys
   * of FIELD_NAMES, in that order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RecipeVariant) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("author")
    BrandOriginAdapter6.obj().nullable().toJson(writer, customScalarAdapters, value.author)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("alternateTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.alternateTitle)
    writer.name("slug")
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("diet")
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.diet)
    writer.name("courses")
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.courses)
    writer.name("modifiedAt")
    StringAdapter.toJson(writer, customScalarAdapters, value.modifiedAt)
    writer.name("publishedAt")
    StringAdapter.toJson(writer, customScalarAdapters, value.publishedAt)
    writer.name("nutrition")
    NutritionFactsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.nutrition)
    writer.name("time")
    CookTimerAdapter.obj().toJson(writer, customScalarAdapters, value.time)
    writer.name("serving")
    NumberTypeAdapter.obj().toJson(writer, customScalarAdapters, value.serving)
    writer.name("rating")
    RatingAdapter.obj().toJson(writer, customScalarAdapters, value.rating)
    writer.name("images")
    RenditionAdapter4.obj().list().toJson(writer, customScalarAdapters, value.images)
    writer.name("imageRenditions")
    ThumbnailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.imageRenditions)
  }
}
