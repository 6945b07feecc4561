/*
 * Converts one recently shopped recipe between JSON and RecentlyShoppedRecipesQuery.Recipe1.
 * fromJson stores each key it finds in a local variable, then builds the object. toJson writes the
 * same five keys back in list order. The nested time, images and author objects go to
 * CookIntAdapter, RenditionAdapter3 and BrandOriginAdapter5. Each of those is wrapped by
 * obj(false), so it runs inside its own JSON object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecentlyShoppedRecipesQuery
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

@Suppress("UNCHECKED_CAST")
public object ArticleAdapter3 : Adapter<RecentlyShoppedRecipesQuery.Recipe1> {
  /**
   * selectName returns a key's position in this list, so this order must match the when branches
   * in fromJson: 0 is id and 4 is author.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "title",
    "time",
    "images",
    "author"
  )

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): RecentlyShoppedRecipesQuery.Recipe1 {
    var id: Int? = null
    var title: String? = null
    var time: RecentlyShoppedRecipesQuery.Time? = null
    var images: List<RecentlyShoppedRecipesQuery.Image>? = null
    var author: RecentlyShoppedRecipesQuery.Author? = null
    // Keys may arrive in any order. A key seen twice keeps its last value, and any result other
    // than 0 to 4 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> time = CookIntAdapter.obj(false).fromJson(reader,
            customScalarAdapters)
        3 ->
            images =
            RenditionAdapter3.obj(false).list().fromJson(reader, customScalarAdapters)
        4 ->
            author =
            BrandOriginAdapter5.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id, title, time and images are required, so any of them missing or null makes its !! throw
    // NullPointerException. Only author may stay null.
    return RecentlyShoppedRecipesQuery.Recipe1(
      id = id!!,
      title = title!!,
      time = time!!,
      images = images!!,
      author = author
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecentlyShoppedRecipesQuery.Recipe1,
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("time")
    CookIntAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.time)
    writer.name("images")
    RenditionAdapter3.obj(false).list().toJson(writer, customScalarAdapters, value.images)
    writer.name("author")
    BrandOriginAdapter5.obj(false).nullable().toJson(writer, customScalarAdapters, value.author)
  }
}
