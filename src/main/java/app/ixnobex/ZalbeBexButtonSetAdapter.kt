/*
 * Converts ZalbeBexButtonSet to and from JSON; fromJson and toJson only forward to the static read
 * and write, which Java callers can also reach directly. read fills type, primaryButton and
 * secondaryButton by matching names against RESPONSE_NAMES, whose order must match the when
 * branches, and write emits the same three fields in that fixed order.
 */
package app.ixnobex

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.model4.ContentArticleBlockType

object ZalbeBexButtonSetAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexButtonSet> {
  @JvmStatic
  fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexButtonSet {
    var _type: ContentArticleBlockType? = null
    var _primaryButton: ZalbeBexButtonSet.PrimaryButton? = null
    var _secondaryButton: ZalbeBexButtonSet.SecondaryButton? = null
    // The loop ends when selectName yields anything but 0, 1 or 2; missing buttons stay null, and
    // a missing type makes the !! at the end throw.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            _type = ContentArticleBlockType.safeValueOf(reader.nextString()!!)
        1 ->
            _primaryButton = TypenameSetAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 ->
            _secondaryButton = TypenameWithSetAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ZalbeBexButtonSet(
      type = _type!!,
      primaryButton = _primaryButton,
      secondaryButton = _secondaryButton)
  }

  @JvmStatic
  fun write(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: ZalbeBexButtonSet) {
    writer.name("type")
    // Writes rawValue as a plain string, the same form that read hands to safeValueOf.
    writer.value(value.type.rawValue)
    writer.name("primaryButton")
    TypenameSetAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.primaryButton)
    writer.name("secondaryButton")
    TypenameWithSetAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.secondaryButton)
  }

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexButtonSet = read(reader, customScalarAdapters)

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: ZalbeBexButtonSet) = write(writer, customScalarAdapters, value)

  val RESPONSE_NAMES: List<String> = listOf("type", "primaryButton", "secondaryButton")
}
