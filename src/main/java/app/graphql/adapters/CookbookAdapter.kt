/*
 * Maps a scraped recipe JSON object to ScrapedRecipe and back. fromJson stores each of the six
 * fields in a local as its name is matched, in whatever order the object gives them, and then
 * builds the result. toJson writes the same six names in a fixed order. Every field is nullable,
 * so an absent or null field becomes null instead of an error.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.ScrapedRecipeQuery.Author
import app.graphql3.ScrapedRecipeQuery.Preparation
import app.graphql3.ScrapedRecipeQuery.ScrapedRecipe

object CookbookAdapter : com.apollographql.apollo3.api.Adapter<ScrapedRecipe> {
  /**
   * The position of each name here is the index selectName returns and the number the when
   * branches below match on. Reordering the list means renumbering those branches.
   */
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

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A null courses value is accepted as a whole, but each element of a present list goes
        // through the non-null StringAdapter.
        3 -> courses = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        // obj(false) lets the nested adapter handle the object's own braces. nullable() passes a
        // JSON null through as null.
        4 -> preparation = StepsSummaryAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        5 -> author = BrandOriginAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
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

  /**
   * Every field is written, nulls included, so the output always carries all six keys.
   */
  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: ScrapedRecipe,
  ) {
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

    writer.name("imageUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

    writer.name("courses")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.courses)

    writer.name("preparation")
    StepsSummaryAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.preparation)

    writer.name("author")
    BrandOriginAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.author)
  }
}
