/*
 * Converts a card image object, a required list of variants plus an optional description, to and
 * from ZalbeBexRichContent.CardImage. Each list element is read and written by ImageAdapter3
 * through obj() and list().
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ContentVariantsAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexRichContent.CardImage> {
  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexRichContent.CardImage {
    var variants: List<ZalbeBexRichContent.Variant>? = null
    var description: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // list() applies the element adapter to each array item, so an empty array gives an empty
        // list.
        0 -> variants = ImageAdapter3.obj(false).list().fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ZalbeBexRichContent.CardImage(
      variants = variants!!,
      description = description,
    )
  }

  val RESPONSE_KEYS = listOf(
    "variants",
    "description",
  )

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: ZalbeBexRichContent.CardImage,
  ) {
    writer.name("variants")
    ImageAdapter3.obj(false).list().toJson(writer, customScalarAdapters, value.variants)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
