package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.model4.RecipeNutriScore
import app.adapters.EventTypeAdapter
import app.adapters.ViewModeAdapter
import app.graphql3.RecipeLaneRecommendationQuery
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter

/**
 * Eight keys; author and nutriScore are nullable, and every other field must be present or
 * construction throws.
 */
object RecipeAdapter : Adapter3<RecipeLaneRecommendationQuery.RecipeInfo> {
  val FIELD_NAMES: List<String> = listOf("id", "title", "time", "images", "author", "nutriScore",
      "flags", "tags")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      RecipeLaneRecommendationQuery.RecipeInfo {
    var id: Int? = null
    var title: String? = null
    var time: RecipeLaneRecommendationQuery.TimeInfo? = null
    var images: List<RecipeLaneRecommendationQuery.Rendition2>? = null
    var author: RecipeLaneRecommendationQuery.AuthorInfo? = null
    // nutriScore is read through ViewModeAdapter, so its mapping to RecipeNutriScore lives in that
    // adapter.
    var nutriScore: RecipeNutriScore? = null
    var flags: List<Any?>? = null
    var tags: List<RecipeLaneRecommendationQuery.KeyValue2>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> time = Adapters.obj(CookAdapter, false).fromJson(reader, customScalarAdapters)
        // Adapters.list requires a JSON array; an empty array yields an empty list, which passes
        // the !! check.
        3 -> images = Adapters.list(Adapters.obj(ImageRenditionAdapter3,
                false)).fromJson(reader, customScalarAdapters)
        // author accepts JSON null; an absent key also leaves it null.
        4 -> author = Adapters.nullable(Adapters.obj(BrandOriginAdapter7,
                false)).fromJson(reader, customScalarAdapters)
        5 -> nutriScore = Adapters.nullable(ViewModeAdapter).fromJson(reader, customScalarAdapters)
        // flags elements come from EventTypeAdapter and are typed Any?, so the list may hold
        // nulls.
        6 -> flags = Adapters.list(EventTypeAdapter).fromJson(reader, customScalarAdapters)
        7 -> tags = Adapters.list(Adapters.obj(KeyValueAdapter,
                false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only author and nutriScore escape the !! assertions; a missing images, flags or tags key
    // throws even though an empty list would be accepted.
    return RecipeLaneRecommendationQuery.RecipeInfo(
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
    value: RecipeLaneRecommendationQuery.RecipeInfo
  ) {
    writer.name("id")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("title")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("time")
    Adapters.obj(CookAdapter, false).toJson(writer, customScalarAdapters, value.time)

    // Writing order matches FIELD_NAMES, so a round trip keeps the same key order.
    writer.name("images")
    Adapters.list(Adapters.obj(ImageRenditionAdapter3,
        false)).toJson(writer, customScalarAdapters, value.images)

    writer.name("author")
    Adapters.nullable(Adapters.obj(BrandOriginAdapter7,
        false)).toJson(writer, customScalarAdapters, value.author)

    writer.name("nutriScore")
    Adapters.nullable(ViewModeAdapter).toJson(writer, customScalarAdapters, value.nutriScore)

    writer.name("flags")
    Adapters.list(EventTypeAdapter).toJson(writer, customScalarAdapters, value.flags)

    writer.name("tags")
    Adapters.list(Adapters.obj(KeyValueAdapter, false)).toJson(writer, customScalarAdapters,
        value.tags)
  }
}
