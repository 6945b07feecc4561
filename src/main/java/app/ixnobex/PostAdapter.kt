/*
 * Converts a recipe item between JSON and ZalbeBexRecipe.Item. It hands author to
 * BrandOriginAdapter, time to CookAdapter, images to ImageAdapter and tags to KeyValueAdapter.
 * fromJson collects fields in any order, then requires id, title, time, images and tags. toJson
 * writes all six in fieldNames order.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object PostAdapter : Adapter<ZalbeBexRecipe.Item> {
  public val fieldNames: List<String> = listOf("author", "id", "title", "time", "images", "tags")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZalbeBexRecipe.Item {
    var author: ZalbeBexRecipe.Author? = null
    var id: Int? = null
    var title: String? = null
    var time: ZalbeBexRecipe.Time? = null
    var images: List<ZalbeBexRecipe.Image>? = null
    var tags: List<ZalbeBexRecipe.Tag>? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // author is the only optional field; a JSON null or a missing author leaves it null.
        0 -> author =
            BrandOriginAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> time = CookAdapter.obj(false).fromJson(reader, customScalarAdapters)
        // The images and tags lists and their elements are non-null, and each element object is
        // read by the unbuffered object wrapper.
        4 -> images = ImageAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        5 -> tags = KeyValueAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws a NullPointerException when its key was missing from the object; e.g. an item
    // lacking "time" fails here even if every other field was read.
    return ZalbeBexRecipe.Item(author = author, id = id!!, title = title!!, time = time!!, images =
        images!!, tags = tags!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZalbeBexRecipe.Item,
  ) {
    writer.name("author")
    BrandOriginAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.author)
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("time")
    CookAdapter.obj(false).toJson(writer, customScalarAdapters, value.time)
    writer.name("images")
    ImageAdapter.obj(false).list().toJson(writer, customScalarAdapters,
        value.images)
    writer.name("tags")
    KeyValueAdapter.obj(false).list().toJson(writer, customScalarAdapters,
        value.tags)
  }
}
