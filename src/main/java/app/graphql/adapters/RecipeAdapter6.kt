/*
 * Maps a SearchRecipeQuery Recipe to and from JSON, handling the scalars itself and delegating
 * time, images, author, nutriScore and tags to other adapters. fromJson collects each field in a
 * nullable local as keys arrive in any order, then builds Recipe once the object has no more
 * listed names. toJson writes all seven names in FIELD_NAMES order, including author and
 * nutriScore when they are null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SearchRecipeQuery.Author
import app.graphql3.SearchRecipeQuery.Image
import app.graphql3.SearchRecipeQuery.Tag as KeyValue
import app.graphql3.SearchRecipeQuery.Recipe
import app.graphql3.SearchRecipeQuery.Time as Time2
import app.model4.RecipeNutriScore
import app.adapters.ViewModeAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object RecipeAdapter6 : Adapter<Recipe> {
  /**
   * A name's position in this list is its branch index in fromJson, so "id" is 0 and "tags" is 6.
   */
  val FIELD_NAMES = listOf<String>("id", "title", "time", "images", "author", "nutriScore", "tags")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Recipe {
    var __id : Int? = null
    var __title : String? = null
    var __time : Time2? = null
    var __images : List<Image>? = null
    var __author : Author? = null
    var __nutriScore : RecipeNutriScore? = null
    var __tags : List<KeyValue>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __id = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> __title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> __time = CookValueAdapter.obj(false).fromJson(reader, customScalarAdapters)
        // images and tags use list() without nullable(), so each must be a JSON array; an empty
        // array gives an empty list, not null.
        3 -> __images = RenditionImageAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        // author and nutriScore are the only fields wrapped in nullable() and left without !!
        // below, so they alone may be absent or null.
        4 -> __author = BrandOriginAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
        5 -> __nutriScore = ViewModeAdapter.nullable().fromJson(reader, customScalarAdapters)
        6 -> __tags = KeyValueAdapter3.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
  // Five fields are required. For example, JSON lacking "time" leaves __time null, and
  // construction throws NullPointerException here.
  return Recipe(id = __id!!,
        title = __title!!,
        time = __time!!,
        images = __images!!,
        author = __author,
        nutriScore = __nutriScore,
        tags = __tags!!, )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recipe) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("time")
    CookValueAdapter.obj(false).toJson(writer, customScalarAdapters, value. time)
    writer.name("images")
    RenditionImageAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.images)
    writer.name("author")
    BrandOriginAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.author)
    writer.name("nutriScore")
    ViewModeAdapter.nullable().toJson(writer, customScalarAdapters, value.nutriScore)
    writer.name("tags")
    KeyValueAdapter3.obj(false).list().toJson(writer, customScalarAdapters, value.tags)
  }
}
