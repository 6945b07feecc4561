/*
 * Converts a JSON object with a type enum, an optional id and an optional nested data object into
 * a ZalbeBexSelroRa and back. fromJson and toJson forward to read and write. data goes through
 * SectionAdapter wrapped by obj(false) and nullable(), so an explicit JSON null leaves data null.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.model4.ContentZalbeBexComponentType

// region fragment-adapter
internal object TypedItemAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexSelroRa> {
  fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      ZalbeBexSelroRa {
    var type: ContentZalbeBexComponentType? = null
    var id: String? = null
    var data: ZalbeBexSelroRa.Data? = null

    // selectName returns the field's index in RESPONSE_NAMES, and any other result ends the loop.
    // type is taken as a raw string and passed to safeValueOf.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // the enum arrives as its raw string value
        0 -> type = ContentZalbeBexComponentType.safeValueOf(reader.nextString()!!)
        1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> data = SectionAdapter.obj(false).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Only type is forced with !!, so a missing type throws NullPointerException. A missing id or
    // data gives null.
    return ZalbeBexSelroRa(
      type = type!!,
      id = id,
      data = data,
    )
  }

  /**
   * Writes all three names into an object the caller has opened. type is written from rawValue,
   * and id and data become JSON null when unset.
   */
  fun write(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    `value`: ZalbeBexSelroRa,
  ) {
    writer.name("type")
    // the enum is written as its raw string value
    writer.value(value.type.rawValue)
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("data")
    SectionAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.data)
  }

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexSelroRa =
      read(reader, customScalarAdapters)

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: ZalbeBexSelroRa) {
    write(writer, customScalarAdapters, value)
  }

  val RESPONSE_NAMES: List<String> = listOf(
      "type",
      "id",
      "data",
  )
}
// endregion
