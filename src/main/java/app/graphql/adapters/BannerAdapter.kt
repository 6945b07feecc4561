/*
 * Parses a JSON object into RenbenorMethod and writes it back, holding one local per field while
 * reading and building the result only once the loop has ended. Required fields go through
 * StringAdapter or BooleanAdapter, and the two optional strings go through NullableStringAdapter.
 * Writing emits all seven names in responseNames order, with the optional ones written as JSON
 * null when they are absent.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MenuRenbenorMethodsQuery.RenbenorMethod

/**
 * Maps an renbenor method. text, title, icon, isVisible and type are required, while the two
 * sustainableSlots strings may be null or absent.
 */
object BannerAdapter : Adapter<RenbenorMethod> {
  /**
   * Positions in this list are the indexes selectName returns, so the when branches below depend
   * on this exact order; inserting a name shifts every later branch.
   */
  val responseNames = listOf("text", "title", "icon", "isVisible", "type", "sustainableSlotsTitle", "sustainableSlotsDescription")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenbenorMethod {
    var text: String? = null
    var title: String? = null
    var icon: String? = null
    var isVisible: Boolean? = null
    var type: String? = null
    var sustainableSlotsTitle: String? = null
    var sustainableSlotsDescription: String? = null

    // Fields may arrive in any order because each is matched by name, and a later duplicate name
    // overwrites the value read earlier.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> icon = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> isVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> sustainableSlotsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> sustainableSlotsDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If any of the five required fields is missing, its !! throws, while absent sustainableSlots
    // fields simply stay null.
    return RenbenorMethod(
      text = text!!,
      title = title!!,
      icon = icon!!,
      isVisible = isVisible!!,
      type = type!!,
      sustainableSlotsTitle = sustainableSlotsTitle,
      sustainableSlotsDescription = sustainableSlotsDescription
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenbenorMethod) {
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)

    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("icon")
    StringAdapter.toJson(writer, customScalarAdapters, value.icon)

    writer.name("isVisible")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)

    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)

    // NullableStringAdapter writes null here rather than skipping the name, so this key is always
    // present in the output.
    writer.name("sustainableSlotsTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sustainableSlotsTitle)

    writer.name("sustainableSlotsDescription")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sustainableSlotsDescription)
  }
}
