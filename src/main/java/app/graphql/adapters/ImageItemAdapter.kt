/*
 * Converts a theme page's header recipe between JSON and HeaderRecipe, with a private nested
 * adapter for each entry of its images array. The outer fromJson requires id, title and images.
 * The nested one requires only rendition and lets width, height and url be null. Each toJson
 * writes its fields in the same order as its field list.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ThemePagesQuery.HeaderRecipe
import app.graphql3.ThemePagesQuery.Image
import app.model4.RenditionKey
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Adapter for a theme page's HeaderRecipe: `headerRecipe { id title images { rendition width height url } }`.
 */
object ImageItemAdapter : Adapter<HeaderRecipe> {
  val fieldNames: List<String> = listOf("id", "title", "images")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeaderRecipe {
    var id: Int? = null
    var title: String? = null
    var images: List<Image>? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(false) opens each array element for HeaderImageAdapter with no buffering; unlike the
        // nested optional fields, images has no nullable() wrapper.
        2 -> images = HeaderImageAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing id, title or images throws at its !!; an empty images array is accepted and gives
    // an empty list.
    return HeaderRecipe(
        id = id!!,
        title = title!!,
        images = images!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HeaderRecipe) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("images")
    HeaderImageAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.images)
  }

  /** One image of the header recipe; an unknown rendition reads as UNKNOWN__. */
  private object HeaderImageAdapter : Adapter<Image> {
    val fieldNames: List<String> = listOf("rendition", "width", "height", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image {
      var rendition: RenditionKey? = null
      var width: Int? = null
      var height: Int? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          // Matching is a linear scan over RenditionKey.values() that compares rawValue exactly,
          // so a value differing only in letter case also falls back; a JSON null fails at the !!.
          0 -> rendition = reader.nextString()!!.let { rawValue -> RenditionKey.values().firstOrNull { it.rawValue == rawValue } ?: RenditionKey.UNKNOWN__ }
          1 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only rendition is forced; a missing width, height or url leaves null in the Image.
      return Image(rendition = rendition!!, width = width, height = height, url = url)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Image) {
      writer.name("rendition")
      // Writes rawValue, so a rendition read as UNKNOWN__ goes out as UNKNOWN__'s own rawValue,
      // not as the string that was received.
      writer.value(value.rendition.rawValue)
      writer.name("width")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
