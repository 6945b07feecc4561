/*
 * Converts the extended-content variant of a lane entry point card. fromJson reads ten keys into
 * nullable locals in any order and then constructs the content object. variantType, the four text
 * fields and labelBackgroundColors may be null, while imageUrls, fontColor, backgroundColors and
 * target are required. Nested values are built from Apollo's list(), nullable() and obj()
 * wrappers, so the order of the wrappers decides what may be null: list().nullable() allows a null
 * list of non-null strings, and a plain list() rejects both. toJson writes all ten keys back in
 * RESPONSE_NAMES order.
 */
package app.graphql.adapters

import app.adapters.EnumTypeAdapter
import app.graphql3.FetchLaneEntryPointsQuery
import app.graphql3.FetchMyAhLaneEntryPointsQuery
import app.model4.EntryPointContentVariantType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CardExtendedContentAdapter : Adapter<FetchLaneEntryPointsQuery.OnEntryPointCardExtendedContent> {
  /**
   * Each position here is the index that the when branches in fromJson match on.
   */
  val RESPONSE_NAMES = listOf("variantType", "title", "subtitle", "body", "label",
      "labelBackgroundColors", "imageUrls", "fontColor", "backgroundColors", "target")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchLaneEntryPointsQuery.OnEntryPointCardExtendedContent {
    var variantType: EntryPointContentVariantType? = null
    var title: String? = null
    var subtitle: String? = null
    var body: String? = null
    var label: String? = null
    var labelBackgroundColors: List<String>? = null
    var imageUrls: List<String>? = null
    var fontColor: String? = null
    var backgroundColors: List<String>? = null
    var target: FetchMyAhLaneEntryPointsQuery.CardExtendedTarget? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> variantType = EnumTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A null list is accepted, but a null entry inside a present list is not, because the
        // element adapter is the non-null StringAdapter.
        5 -> labelBackgroundColors =
            StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        // An empty array passes and yields an empty list; only a missing key fails, at the !!
        // below.
        6 -> imageUrls = StringAdapter.list().fromJson(reader, customScalarAdapters)
        7 -> fontColor = StringAdapter.fromJson(reader, customScalarAdapters)
        8 -> backgroundColors = StringAdapter.list().fromJson(reader, customScalarAdapters)
        // target goes through obj(true), the buffered object form, unlike the obj(false) wrappers
        // used for other nested objects in these adapters.
        9 -> target = TypedNodeAdapter3.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Example: a payload with every key except fontColor decodes all the other fields and then
    // throws NullPointerException at fontColor!!.
    return FetchLaneEntryPointsQuery.OnEntryPointCardExtendedContent(variantType, title,
        subtitle, body, label, labelBackgroundColors, imageUrls!!, fontColor!!, backgroundColors!!,
        target!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: FetchLaneEntryPointsQuery.OnEntryPointCardExtendedContent) {
    writer.name("variantType")
    EnumTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.variantType)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("body")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
    writer.name("label")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name("labelBackgroundColors")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
        value.labelBackgroundColors)
    writer.name("imageUrls")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.imageUrls)
    writer.name("fontColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.fontColor)
    writer.name("backgroundColors")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.backgroundColors)
    writer.name("target")
    TypedNodeAdapter3.obj(true).toJson(writer, customScalarAdapters, value.target)
  }
}
