package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.FetchMyLaneEntryPointsQuery.Target
import app.graphql3.FetchMyLaneEntryPointsQuery.Variant
import app.adapters.EnumTypeAdapter
import app.model4.EntryPointContentVariantType

public object VariantAdapter2 : Adapter<Variant> {
  /**
   * Order fixes the indices 0..5 used in readVariant; the list and branches must change together.
   */
  public val responseNames: List<String> = listOf(
    "variantType",
    "title",
    "subtitle",
    "imageUrls",
    "backgroundColors",
    "target",
  )

  /**
   * Both directions delegate to public functions so other adapters can reuse the same field
   * handling.
   */
  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      Variant = readVariant(reader, customScalarAdapters)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Variant,
  ) {
    writeVariant(writer, customScalarAdapters, value)
  }

  public fun readVariant(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Variant {
    var _variantType: EntryPointContentVariantType? = null
    var _title: String? = null
    var _subtitle: String? = null
    var _imageUrls: List<String>? = null
    var _backgroundColors: List<String>? = null
    var _target: Target? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        // variantType is read through a nullable enum adapter, so a null value stays null.
        0 -> _variantType = Adapters.nullable(EnumTypeAdapter).fromJson(reader, customScalarAdapters)
        1 -> _title = Adapters.StringAdapter2.fromJson(reader, customScalarAdapters)
        2 -> _subtitle = Adapters.StringAdapter2.fromJson(reader, customScalarAdapters)
        3 -> _imageUrls = Adapters.list(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
        4 -> _backgroundColors = Adapters.list(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
        // The true argument is passed to obj here and in writeVariant; both sides must match.
        5 -> _target = Adapters.obj(VariantAdapter2Target, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // imageUrls, backgroundColors and target are required and throw through !! if missing; an
    // empty array is accepted as an empty list. variantType, title and subtitle may be null.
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
    writer.name("variantType")
    Adapters.nullable(EnumTypeAdapter).toJson(writer, customScalarAdapters, value.variantType)
    writer.name("title")
    Adapters.StringAdapter2.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    Adapters.StringAdapter2.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("imageUrls")
    Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.imageUrls)
    writer.name("backgroundColors")
    Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.backgroundColors)
    writer.name("target")
    Adapters.obj(VariantAdapter2Target, true).toJson(writer, customScalarAdapters, value.target)
  }
}
