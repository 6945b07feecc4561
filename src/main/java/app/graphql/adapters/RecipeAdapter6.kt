package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.SearchRecipeQuery.Author
import app.graphql3.SearchRecipeQuery.Image
import app.graphql3.SearchRecipeQuery.KeyValue
import app.graphql3.SearchRecipeQuery.Recipe
import app.graphql3.SearchRecipeQuery.Time2
import app.model4.RecipeNutriScore
import app.adapters.ViewModeAdapter

/**
 * Required: id, title, time, images and tags; author and nutriScore may be null or absent.
 */
internal object RecipeAdapter6 : Adapter3<Recipe> {
  val FIELD_NAMES = listOf<String>("id", "title", "time", "images", "author", "nutriScore", "tags")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Recipe {
    var __id : Int? = null
    var __title : String? = null
    var __time : Time2? = null
    var __images : List<Image>? = null
    var __author : Author? = null
    var __nutriScore : RecipeNutriScore? = null
    var __tags : List<KeyValue>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __id = Adapters.IntAdapter.read(reader, customScalarAdapters)
        1 -> __title = Adapters.StringAdapter.read(reader, customScalarAdapters)
        // time is a required object, so it is not wrapped in nullable.
        2 -> __time = Adapters.obj(CookValueAdapter, false).read(reader, customScalarAdapters)
        // images must be present; an empty list is accepted, but list items may not be null.
        3 -> __images = Adapters.list(Adapters.obj(RenditionImageAdapter, false)).read(reader, customScalarAdapters)
        4 -> __author = Adapters.nullable(Adapters.obj(BrandOriginAdapter3, false)).read(reader, customScalarAdapters)
        // nutriScore passes through ViewModeAdapter, and a JSON null gives null.
        5 -> __nutriScore = Adapters.nullable(ViewModeAdapter).read(reader, customScalarAdapters)
        6 -> __tags = Adapters.list(Adapters.obj(KeyValueAdapter3, false)).read(reader, customScalarAdapters)
        else -> break
      }
    }
  // A missing required field throws NullPointerException here rather than yielding a partial
  // Recipe.
  return Recipe(id = __id!!,
        title = __title!!,
        time = __time!!,
        images = __images!!,
        author = __author,
        nutriScore = __nutriScore,
        tags = __tags!!, )
  }

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recipe) {
    writer.name("id")
    Adapters.IntAdapter.write(writer, customScalarAdapters, value.id)
    writer.name("title")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.title)
    writer.name("time")
    // Output keeps the same field order as FIELD_NAMES.
    Adapters.obj(CookValueAdapter, false).write(writer, customScalarAdapters, value. time)
    writer.name("images")
    Adapters.list(Adapters.obj(RenditionImageAdapter, false)).write(writer, customScalarAdapters, value.images)
    writer.name("author")
    Adapters.nullable(Adapters.obj(BrandOriginAdapter3, false)).write(writer, customScalarAdapters, value.author)
    writer.name("nutriScore")
    Adapters.nullable(ViewModeAdapter).write(writer, customScalarAdapters, value.nutriScore)
    writer.name("tags")
    Adapters.list(Adapters.obj(KeyValueAdapter3, false)).write(writer, customScalarAdapters, value.tags)
  }
}
