package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * Maps a telephone form field; a and b only delegate so other adapters can call read and write
 * directly.
 */
object ZalbeBexFormTelephoneAdapter: b_2<ZalbeBexFormTelephone> {
  val fieldNames = listOf("name", "label", "media", "placeholder", "description", "required", "fieldPattern")

  override fun a(reader: f_2, customScalarAdapters: p_2): ZalbeBexFormTelephone {
    return read(reader, customScalarAdapters)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: ZalbeBexFormTelephone) {
    write(writer, customScalarAdapters, value)
  }

  fun read(reader: f_2, customScalarAdapters: p_2): ZalbeBexFormTelephone {
    var name: String? = null
    var label: String? = null
    var media: ZalbeBexFormTelephone.Media? = null
    var placeholder: String? = null
    var description: String? = null
    var required: Boolean? = null
    var fieldPattern: String? = null
    while(true) {
      when (reader.y4(fieldNames)) {
        0 -> name = d_2.a.a(reader, customScalarAdapters)
        1 -> label = d_2.f.a(reader, customScalarAdapters)
        // The media object may be null; the true flag is passed on to MediaAdapter as it stands.
        2 -> media = d_2.b(d_2.c(MediaAdapter, true)).a(reader, customScalarAdapters)
        3 -> placeholder = d_2.f.a(reader, customScalarAdapters)
        4 -> description = d_2.f.a(reader, customScalarAdapters)
        5 -> required = d_2.d.a(reader, customScalarAdapters)
        6 -> fieldPattern = d_2.a.a(reader, customScalarAdapters)
        else -> {
          // name, required and fieldPattern must have been read, or this throws.
          return ZalbeBexFormTelephone(
            name!!,
            label,
            media,
            placeholder,
            description,
            required!!,
            fieldPattern!!,
          )
        }
      }
    }
  }

  /**
   * Writes every field, nulls included, in the same order as fieldNames.
   */
  fun write(writer: g_2, customScalarAdapters: p_2, value: ZalbeBexFormTelephone) {
    writer.J1("name")
    d_2.a.b(writer, customScalarAdapters, value.name)
    writer.J1("label")
    d_2.f.b(writer, customScalarAdapters, value.label)
    writer.J1("media")
    d_2.b(d_2.c(MediaAdapter, true)).b(writer, customScalarAdapters, value.media)
    writer.J1("placeholder")
    d_2.f.b(writer, customScalarAdapters, value.placeholder)
    writer.J1("description")
    d_2.f.b(writer, customScalarAdapters, value.description)
    writer.J1("required")
    d_2.d.b(writer, customScalarAdapters, value.required)
    writer.J1("fieldPattern")
    d_2.a.b(writer, customScalarAdapters, value.fieldPattern)
  }
}
