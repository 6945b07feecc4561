/*
 * Parses and writes BubblesListQuery.Data3, a record with an Int id, a required title and
 * zalbeBexId, an optional description, and optional nested heroImage and video objects. Scalars
 * use the built-in Apollo adapters. heroImage and video are delegated to ImageAdapter5 and
 * StreamsAdapter2, each wrapped in obj(false) for the braces and in nullable() so that JSON null
 * maps to null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.BubblesListQuery

object PageAdapter2 : com.apollographql.apollo3.api.Adapter<BubblesListQuery.Data3> {
  /**
   * selectName returns a name's position in this list, and the when branches 0..5 in fromJson
   * depend on that. Inserting a name therefore shifts every later branch.
   */
  val RESPONSE_NAMES = listOf("id", "title", "description", "zalbeBexId", "heroImage", "video")

  /**
   * Fields may arrive in any order; the loop ends on any index outside 0..5, and id, title and
   * zalbeBexId must have been read or the `!!` below throws.
   */
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): BubblesListQuery.Data3 {
    var id: Int? = null
    var title: String? = null
    var description: String? = null
    var zalbeBexId: String? = null
    var heroImage: BubblesListQuery.HeroImage1? = null
    var video: BubblesListQuery.Video2? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> zalbeBexId = StringAdapter.fromJson(reader, customScalarAdapters)
        // A heroImage of JSON null yields null without ImageAdapter5 reading anything. An object
        // is read field by field by that adapter.
        4 -> heroImage = ImageAdapter5.obj(false).nullable().fromJson(reader, customScalarAdapters)
        5 -> video = StreamsAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return BubblesListQuery.Data3(
      id = id!!,
      title = title!!,
      description = description,
      zalbeBexId = zalbeBexId!!,
      heroImage = heroImage,
      video = video
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: BubblesListQuery.Data3) {
    // toJson writes all six names in list order, with JSON null for an absent description,
    // heroImage or video.
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("zalbeBexId")
    StringAdapter.toJson(writer, customScalarAdapters, value.zalbeBexId)
    writer.name("heroImage")
    ImageAdapter5.obj(false).nullable().toJson(writer, customScalarAdapters, value.heroImage)
    writer.name("video")
    StreamsAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.video)
  }
}
