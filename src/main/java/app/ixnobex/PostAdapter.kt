package app.ixnobex

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters

public object PostAdapter : Adapter3<ZalbeBexRecipe.Item2> {
  /**
   * The indices 0..5 in the when below correspond to this order.
   */
  public val fieldNames: List<String> = listOf("author", "id", "title", "time", "images", "tags")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      ZalbeBexRecipe.Item2 {
    var author: ZalbeBexRecipe.Author? = null
    var id: Int? = null
    var title: String? = null
    var time: ZalbeBexRecipe.Time2? = null
    var images: List<ZalbeBexRecipe.Image2?>? = null
    var tags: List<ZalbeBexRecipe.Tag2?>? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // author is the only optional field. A missing id, title, time, images or tags throws at
        // the !! below.
        0 -> author =
            Adapters.nullable(Adapters.obj(BrandOriginAdapter, false)).fromJson(reader, customScalarAdapters)
        1 -> id = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        3 -> time = Adapters.obj(CookAdapter, false).fromJson(reader, customScalarAdapters)
        // The list itself is required, but single entries may be null, matching List<Image2?>.
        4 -> images = Adapters.list(Adapters.obj(ImageAdapter, false)).fromJson(reader, customScalarAdapters)
        5 -> tags = Adapters.list(Adapters.obj(KeyValueAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ZalbeBexRecipe.Item2(author = author, id = id!!, title = title!!, time = time!!, images =
        images!!, tags = tags!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZalbeBexRecipe.Item2,
  ) {
    writer.name("author")
    Adapters.nullable(Adapters.obj(BrandOriginAdapter, false)).toJson(writer, customScalarAdapters,
        value.author)
    writer.name("id")
    Adapters.intAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("time")
    Adapters.obj(CookAdapter, false).toJson(writer, customScalarAdapters, value.time)
    writer.name("images")
    Adapters.list(Adapters.obj(ImageAdapter, false)).toJson(writer, customScalarAdapters,
        value.images)
    writer.name("tags")
    Adapters.list(Adapters.obj(KeyValueAdapter, false)).toJson(writer, customScalarAdapters,
        value.tags)
  }
}
