/*
 * Decodes a polymorphic header object in two stages. A first pass collects __typename and the type
 * enum. Then each fragment whose type condition matches __typename rewinds the reader and parses
 * the same object again into its own model. The result carries the common fields plus up to three
 * optional fragment models, each null where its condition failed. Writing emits the two common
 * fields and lets each present fragment adapter add its fields to the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.ixnobex.BrandHeaderAdapter
import app.ixnobex.DataAdapter3
import app.ixnobex.DataWrapperAdapter
import app.ixnobex.ZalbeBexBrandHeader
import app.ixnobex.ZalbeBexMarketingHeader
import app.ixnobex.ZalbeBexShopHeader
import app.graphql3.ProductDetailsSection.Header
import app.model4.ContentZalbeBexHeaderType

object ContentHeaderAdapter : Adapter<Header> {
  val responseNames = listOf("__typename", "type")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Header {
    var zalbeBexBrandHeader: ZalbeBexBrandHeader? = null
    var zalbeBexMarketingHeader: ZalbeBexMarketingHeader? = null
    var zalbeBexShopHeader: ZalbeBexShopHeader? = null

    var __typename: String? = null
    var type: ContentZalbeBexHeaderType? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          // A JSON null here makes !! throw, so type must be a string whenever the key appears.
          val __rawValue: String = reader.nextString()!!
          // A raw string that matches no constant's rawValue maps to UNKNOWN__ rather than
          // failing.
          type = ContentZalbeBexHeaderType.values().firstOrNull { it.rawValue == __rawValue } ?: ContentZalbeBexHeaderType.UNKNOWN__
        }
        else -> break
      }
    }
    // The fragment checks below are evaluated against __typename, so an object without it stops
    // decoding here.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // Each fragment whose type condition matches __typename re-reads the same object from the start
    if (possibleTypes("ContentFPBrandHeader").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // rewind returns to the start of the object so the fragment adapter sees every field,
      // including those the first pass did not list; this relies on a reader that supports
      // rewinding.
      reader.rewind()
      zalbeBexBrandHeader = BrandHeaderAdapter.read(reader, customScalarAdapters)
    }

    if (possibleTypes("ContentFPMarketingHeader").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      zalbeBexMarketingHeader = DataAdapter3().fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("ContentFPShopHeader").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      zalbeBexShopHeader = DataWrapperAdapter.fromJson(reader, customScalarAdapters)
    }

    // type!! throws if the object had no type field, even when __typename was present.
    return Header(
      __typename = __typename,
      type = type!!,
      zalbeBexBrandHeader = zalbeBexBrandHeader,
      zalbeBexMarketingHeader = zalbeBexMarketingHeader,
      zalbeBexShopHeader = zalbeBexShopHeader
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Header) {
    writer.name("__typename")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("type")
    // Only the enum's rawValue is written, so a value decoded as UNKNOWN__ writes UNKNOWN__'s own
    // rawValue, not the string originally read.
    writer.value(value.type.rawValue)
    // Each fragment adapter appends its fields to the object already being written, so common and
    // fragment fields end up in one object.
    value.zalbeBexBrandHeader?.let { BrandHeaderAdapter.write(writer, customScalarAdapters, it) }
    value.zalbeBexMarketingHeader?.let { DataAdapter3().toJson(writer, customScalarAdapters, it) }
    value.zalbeBexShopHeader?.let { DataWrapperAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
