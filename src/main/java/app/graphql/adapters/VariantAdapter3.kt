/*
 * Converts the regular horizontal content variant of an entry point between JSON and
 * OnEntryPointRegularHorizontalContent. fromJson and toJson only delegate to read and write, which
 * hold the logic and can be called without going through the Adapter interface. Scalars and string
 * lists use built-in adapters, and the variant type uses EnumTypeAdapter made nullable. The target
 * object goes through TypedResultAdapter2 inside a buffered obj wrapper. imageUrls,
 * backgroundColors and target are required; the other fields may be null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters.EnumTypeAdapter
import app.graphql3.FetchMyLaneEntryPointsQuery.OnEntryPointRegularHorizontalContent
import app.graphql3.FetchMyLaneEntryPointsQuery.RegularHorizontalTarget
import app.model4.EntryPointContentVariantType

internal object VariantAdapter3 : Adapter<OnEntryPointRegularHorizontalContent> {
   private val FIELD_NAMES: List<String> = listOf(
      "variantType",
      "title",
      "subtitle",
      "imageUrls",
      "backgroundColors",
      "target"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnEntryPointRegularHorizontalContent = read(reader, customScalarAdapters)

   /**
    * Has the same contract as fromJson: the reader is already inside the object, keys may arrive
    * in any order, and reading stops at the first index not in FIELD_NAMES.
    */
   fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnEntryPointRegularHorizontalContent {
      var _variantType: EntryPointContentVariantType? = null
      var _title: String? = null
      var _subtitle: String? = null
      var _imageUrls: List<String>? = null
      var _backgroundColors: List<String>? = null
      var _target: RegularHorizontalTarget? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            // nullable() lets a JSON null variantType map to null instead of reaching
            // EnumTypeAdapter.
            0 -> _variantType = EnumTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
            1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // Both lists hold non-null strings. An empty array yields an empty list, which
            // satisfies the !! check below.
            3 -> _imageUrls = StringAdapter.list().fromJson(reader, customScalarAdapters)
            4 -> _backgroundColors = StringAdapter.list().fromJson(reader, customScalarAdapters)
            // obj(true) buffers the whole target object before TypedResultAdapter2 reads it, which
            // allows the same fields to be read more than once. write uses the same wrapper, so
            // both directions agree.
            5 -> _target = TypedResultAdapter2.instance.obj(true).fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // A missing imageUrls, backgroundColors or target throws at its !!. variantType, title and
      // subtitle pass through as null.
      return OnEntryPointRegularHorizontalContent(
        _variantType,
        _title,
        _subtitle,
        _imageUrls!!,
        _backgroundColors!!,
         _target!!
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnEntryPointRegularHorizontalContent,
   ) {
      write(writer, customScalarAdapters, value)
   }

   /**
    * Writes the six fields in FIELD_NAMES order into an object the caller has already opened; no
    * braces are written here.
    */
   fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnEntryPointRegularHorizontalContent,
   ) {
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
      // Uses the buffered obj(true) wrapper to match read, so the target is serialized through the
      // same adapter in both directions.
      TypedResultAdapter2.instance.obj(true).toJson(writer, customScalarAdapters, value.target)
   }
}
