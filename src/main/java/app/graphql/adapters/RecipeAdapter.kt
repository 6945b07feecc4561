/*
 * Converts a Recipe to and from JSON with eight members, each matched by its index in FIELD_NAMES
 * and passed to a scalar, list or nested-object adapter. Six members are required and checked with
 * !! once the loop ends; author and nutriScore may be null or absent. toJson writes all eight
 * names in FIELD_NAMES order and emits null for the optional ones when they have no value.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.RecipeNutriScore
import app.adapters.EventTypeAdapter
import app.adapters.ViewModeAdapter
import app.graphql3.RecipeLaneRecommendationQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RecipeAdapter : Adapter<RecipeLaneRecommendationQuery.Recipe> {
  /**
   * The positions in this list are the case numbers in fromJson, so reordering or inserting a name
   * shifts which adapter reads which member.
   */
  val FIELD_NAMES: List<String> = listOf("id", "title", "time", "images", "author", "nutriScore",
      "flags", "tags")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecipeLaneRecommendationQuery.Recipe {
    var id: Int? = null
    var title: String? = null
    var time: RecipeLaneRecommendationQuery.Time? = null
    var images: List<RecipeLaneRecommendationQuery.Image1>? = null
    var author: RecipeLaneRecommendationQuery.Author? = null
    var nutriScore: RecipeNutriScore? = null
    var flags: List<app.model4.RecipeFlag>? = null
    var tags: List<RecipeLaneRecommendationQuery.Tag>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> time = CookAdapter.obj(false).fromJson(reader, customScalarAdapters)
        // list() reads a JSON array element by element; an empty array gives an empty list, which
        // passes the !! check below.
        3 -> images = ImageRenditionAdapter3.obj(false).list().fromJson(reader, customScalarAdapters)
        4 -> author = BrandOriginAdapter7.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // nutriScore is a RecipeNutriScore read through ViewModeAdapter, with nullable() turning
        // JSON null into null.
        5 -> nutriScore = ViewModeAdapter.nullable().fromJson(reader, customScalarAdapters)
        // flags elements come from EventTypeAdapter.
        6 -> flags = EventTypeAdapter.list().fromJson(reader, customScalarAdapters)
        // Each tag is its own object, opened by obj(false) before KeyValueAdapter2 reads its
        // members.
        7 -> tags = KeyValueAdapter2.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Required members left null throw here. For example, a recipe object without title stops the
    // parse at title!!, while one without author gets author = null.
    return RecipeLaneRecommendationQuery.Recipe(
      id = id!!,
      title = title!!,
      time = time!!,
      images = images!!,
      author = author,
      nutriScore = nutriScore,
      flags = flags!!,
      tags = tags!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecipeLaneRecommendationQuery.Recipe
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("time")
    CookAdapter.obj(false).toJson(writer, customScalarAdapters, value.time)

    writer.name("images")
    ImageRenditionAdapter3.obj(false).list().toJson(writer, customScalarAdapters, value.images)

    writer.name("author")
    BrandOriginAdapter7.obj(false).nullable().toJson(writer, customScalarAdapters, value.author)

    writer.name("nutriScore")
    ViewModeAdapter.nullable().toJson(writer, customScalarAdapters, value.nutriScore)

    writer.name("flags")
    EventTypeAdapter.list().toJson(writer, customScalarAdapters, value.flags)

    writer.name("tags")
    KeyValueAdapter2.obj(false).list().toJson(writer, customScalarAdapters,
        value.tags)
  }
}
