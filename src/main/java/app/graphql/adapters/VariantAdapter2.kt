/*
 * Converts the large vertical content variant of an entry point between JSON and its model. The
 * model holds a nullable enum variant type, an optional title and subtitle, required lists of
 * image URLs and background colors, and a required target. fromJson and toJson only delegate to
 * readVariant and writeVariant, which are public as well.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchMyAhLaneEntryPointsQuery.LargeVerticalTarget as Target
import app.graphql3.FetchMyLaneEntryPointsQuery.OnEntryPointLargeVerticalContent as Variant
import app.adapters.EnumTypeAdapter
import app.model4.EntryPointContentVariantType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object VariantAdapter2 : Adapter<Variant> {
  /**
   * A name's position in this list is the index that selectName returns and readVariant switches
   * on, running from 0 for variantType to 5 for target.
   */
  public val responseNames: List<String> = listOf(
    "variantType",
    "title",
    "subtitle",
    "imageUrls",
    "backgroundColors",
    "target",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Variant = readVariant(reader, customScalarAdapters)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Variant,
  ) {
    writeVariant(writer, customScalarAdapters, value)
  }

  /**
   * Values are gathered into local nullables as their names come up, in any order, and are checked
   * only after the loop ends.
   */
  public fun readVariant(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Variant {
    var _variantType: EntryPointContentVariantType? = null
    var _title: String? = null
    var _subtitle: String? = null
    var _imageUrls: List<String>? = null
    var _backgroundColors: List<String>? = null
    var _target: Target? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        // The enum is read through EnumTypeAdapter wrapped in nullable(), so a JSON null leaves
        // variantType null.
        0 -> _variantType = EnumTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Each element uses the non-null string adapter, so both the array and its entries are
        // expected to be non-null.
        3 -> _imageUrls = StringAdapter.list().fromJson(reader, customScalarAdapters)
        4 -> _backgroundColors = StringAdapter.list().fromJson(reader, customScalarAdapters)
        // obj(true) buffers the target object before TypedNodeAdapter2 reads it, so that adapter
        // can read it more than once.
        5 -> _target = TypedNodeAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // imageUrls, backgroundColors and target are forced with !!, so a response missing any of them
    // throws, while the other three may be null.
    return Variant(
      variantType = _variantType,
      title = _title,
      subtitle = _subtitle,
      imageUrls = _imageUrls!!,
      backgroundColors = _backgroundColors!!,
      target = _target!!
    )
  }

  public fun writeVariant(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Variant,
  ) {
    // All six names are written in list order, with explicit nulls for the optional fields.
    writer.name("variantType")
    EnumTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.variantType)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("imageUrls")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.imageUrls)
    writer.name("backgroundColors")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.backgroundColors)
    writer.name("target")
    TypedNodeAdapter2.obj(true).toJson(writer, customScalarAdapters, value.target)
  }
}
