package app.ixnobex

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter

/**
 * name and required are mandatory; label, media and termsLink are nullable and stay null when
 * absent.
 */
internal object ZalbeBexFormTermsAdapter : Adapter3<ZalbeBexFormTerms> {
  private val fieldNames = listOf(
    "name",
    "label",
    "media",
    "required",
    "termsLink"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      ZalbeBexFormTerms {
    var name: String? = null
    var label: String? = null
    var media: ZalbeBexFormTerms.Media? = null
    var required: Boolean? = null
    var termsLink: ZalbeBexFormTerms.TermsLink? = null

    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> {
          name = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          label = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        2 -> {
          // The obj flag is true here but false for termsLink; toJson uses the same flags so
          // output can be read back.
          media = Adapters.nullable(Adapters.obj(MediaEntryAdapter, true)).fromJson(reader,
              customScalarAdapters)
        }
        3 -> {
          required = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
        }
        4 -> {
          termsLink = Adapters.nullable(Adapters.obj(LinkAdapter, false)).fromJson(reader,
              customScalarAdapters)
        }
        else -> break@loop
      }
    }

    // A missing name or required throws here; the nullable fields pass through as read.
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
    writer.name("name")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("label")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name("media")
    // The same adapter chain as fromJson, so a round trip keeps the media shape.
    Adapters.nullable(Adapters.obj(MediaEntryAdapter, true)).toJson(writer, customScalarAdapters,
        value.media)
    writer.name("required")
    Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.required)
    writer.name("termsLink")
    Adapters.nullable(Adapters.obj(LinkAdapter, false)).toJson(writer, customScalarAdapters,
        value.termsLink)
  }
}
