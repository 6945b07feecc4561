package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.adapters.EnumTypeAdapter
import app.graphql3.FetchMyLaneEntryPointsQuery.OnEntryPointRegularHorizontalContent
import app.graphql3.FetchMyLaneEntryPointsQuery.RegularHorizontalTarget
import app.model4.EntryPointContentVariantType

internal object VariantAdapter3 : b_2<OnEntryPointRegularHorizontalContent> {
   private val FIELD_NAMES: List<String> = listOf(
      "variantType",
      "title",
      "subtitle",
      "imageUrls",
      "backgroundColors",
      "target"
   )

   /**
    * Delegates to read so other adapters can reuse this body directly.
    */
   override fun a(reader: f_2, customScalarAdapters: p_2): OnEntryPointRegularHorizontalContent = read(reader, customScalarAdapters)

   fun read(reader: f_2, customScalarAdapters: p_2): OnEntryPointRegularHorizontalContent {
      var _variantType: EntryPointContentVariantType? = null
      var _title: String? = null
      var _subtitle: String? = null
      var _imageUrls: List<String>? = null
      var _backgroundColors: List<String>? = null
      var _target: RegularHorizontalTarget? = null
      while (true) {
         when (reader.y4(FIELD_NAMES)) {
            // variantType may be null, both when absent and when the value is null.
            0 -> _variantType = d_2.b(EnumTypeAdapter).a(reader, customScalarAdapters)
            1 -> _title = d_2.f.a(reader, customScalarAdapters)
            2 -> _subtitle = d_2.f.a(reader, customScalarAdapters)
            3 -> _imageUrls = d_2.a(d_2.a).a(reader, customScalarAdapters)
            4 -> _backgroundColors = d_2.a(d_2.a).a(reader, customScalarAdapters)
            // TypedResultAdapter2 is passed true here, unlike the nested adapters in these files
            // that pass false. The write side passes true as well, and both must change together.
            5 -> _target = d_2.c(TypedResultAdapter2, true).a(reader, customScalarAdapters)
            else -> break
         }
      }
      // The two lists and target are required and throw here if missing; empty lists are accepted.
      // Title, subtitle and variantType may be null.
      return OnEntryPointRegularHorizontalContent(
        _variantType,
        _title,
        _subtitle,
        _imageUrls!!,
        _backgroundColors!!,
         _target!!
      )
   }

   override fun b(
      writer: g_2,
      customScalarAdapters: p_2,
      `value`: OnEntryPointRegularHorizontalContent,
   ) {
      // Delegates to write, mirroring a and read, so other adapters can reuse the writing body.
      write(writer, customScalarAdapters, value)
   }

   fun write(
      writer: g_2,
      customScalarAdapters: p_2,
      `value`: OnEntryPointRegularHorizontalContent,
   ) {
      writer.J1("variantType")
      d_2.b(EnumTypeAdapter).b(writer, customScalarAdapters, value.variantType)

      writer.J1("title")
      d_2.f.b(writer, customScalarAdapters, value.title)

      writer.J1("subtitle")
      d_2.f.b(writer, customScalarAdapters, value.subtitle)

      writer.J1("imageUrls")
      // Both string lists are written with the same wrapping used to read them, keeping a round
      // trip symmetric.
      d_2.a(d_2.a).b(writer, customScalarAdapters, value.imageUrls)

      writer.J1("backgroundColors")
      d_2.a(d_2.a).b(writer, customScalarAdapters, value.backgroundColors)

      writer.J1("target")
      d_2.c(TypedResultAdapter2, true).b(writer, customScalarAdapters, value.target)
   }
}
