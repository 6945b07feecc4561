/*
 * Converts the expired-notification object of a form, holding two required strings title and
 * description, to ZalbeBexForm.ExpiredNotification and back. FormAdapter uses it for its
 * expiredNotification field.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

public object TitleDescriptionAdapter : Adapter<ZalbeBexForm.ExpiredNotification> {
  public val fieldNames: List<String> = listOf("title", "description")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZalbeBexForm.ExpiredNotification {
    var title: String? = null
    var description: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // Both fields use the non-null string adapter, so a JSON null value fails while reading.
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing title or description makes the !! throw here.
    return ZalbeBexForm.ExpiredNotification(title = title!!, description = description!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZalbeBexForm.ExpiredNotification,
  ) {
    // Writes title before description, matching fieldNames.
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
