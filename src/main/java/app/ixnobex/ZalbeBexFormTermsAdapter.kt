/*
 * Converts ZalbeBexFormTerms to and from JSON, passing the nested media and termsLink objects to
 * MediaEntryAdapter and LinkAdapter. fromJson accepts fields in any order and leaves label, media
 * and termsLink null when they are absent. It fails only when name or required is missing. toJson
 * writes all five names in list order and emits JSON null for empty optional values.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ZalbeBexFormTermsAdapter : Adapter<ZalbeBexFormTerms> {
  private val fieldNames = listOf(
    "name",
    "label",
    "media",
    "required",
    "termsLink"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZalbeBexFormTerms {
    var name: String? = null
    var label: String? = null
    var media: ZalbeBexFormTerms.Media? = null
    var required: Boolean? = null
    var termsLink: ZalbeBexFormTerms.TermsLink? = null

    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> {
          name = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          // NullableStringAdapter accepts JSON null here, unlike the StringAdapter used for name.
          label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        2 -> {
          // obj(true) requests a buffered object read for media, whereas termsLink below uses
          // obj(false). Both are wrapped in nullable, so a JSON null stays null.
          media = MediaEntryAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
        }
        3 -> {
          required = BooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        4 -> {
          termsLink = LinkAdapter.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
        }
        else -> break@loop
      }
    }

    // The !! on name and required throws if either field was not read.
    return ZalbeBexFormTerms(
      name = name!!,
      label = label,
      media = media,
      required = required!!,
      termsLink = termsLink
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ZalbeBexFormTerms
  ) {
    // Writes fields inside an object the caller has already opened.
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("label")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name("media")
    MediaEntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.media)
    writer.name("required")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.required)
    writer.name("termsLink")
    LinkAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.termsLink)
  }
}
