/*
 * Converts the regular vertical content variant of the entry-points query into
 * OnEntryPointRegularVerticalContent and back. fromJson takes fields by their position in
 * RESPONSE_NAMES, in whatever order they arrive. variantType, title and subtitle may be absent or
 * null, while both string lists and target must be present. target goes through UnionMemberAdapter
 * with buffering on. toJson writes all six fields in list order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchMyLaneEntryPointsQuery
import app.model4.EntryPointContentVariantType
import app.adapters.EnumTypeAdapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object VariantDataAdapter : Adapter<FetchMyLaneEntryPointsQuery.OnEntryPointRegularVerticalContent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchMyLaneEntryPointsQuery.OnEntryPointRegularVerticalContent {
        var variantType: EntryPointContentVariantType? = null
        var title: String? = null
        var subtitle: String? = null
        var imageUrls: List<String>? = null
        var backgroundColors: List<String>? = null
        var target: FetchMyLaneEntryPointsQuery.RegularVerticalTarget? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // EnumTypeAdapter decodes variantType into an EntryPointContentVariantType.
                // nullable() lets a JSON null yield null without calling that adapter.
                0 -> variantType = EnumTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // imageUrls and backgroundColors are non-null lists of non-null strings. An empty
                // array is accepted, but a JSON null for the array or for an item fails the read.
                3 -> imageUrls = StringAdapter.list().fromJson(reader, customScalarAdapters)
                4 -> backgroundColors = StringAdapter.list().fromJson(reader, customScalarAdapters)
                // obj(true) buffers the target object so UnionMemberAdapter can rewind inside it.
                // Without nullable(), a JSON null target fails the read.
                5 -> target = UnionMemberAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing imageUrls, backgroundColors or target throws NullPointerException. For
        // example, an object with only variantType and target fails on imageUrls, the first !!
        // evaluated.
        return FetchMyLaneEntryPointsQuery.OnEntryPointRegularVerticalContent(variantType, title, subtitle, imageUrls!!, backgroundColors!!, target!!)
    }
    /**
     * Writes explicit nulls for absent optional fields, so the output always names all six fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchMyLaneEntryPointsQuery.OnEntryPointRegularVerticalContent) {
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
        UnionMemberAdapter.obj(true).toJson(writer, customScalarAdapters, value.target)
    }

    /**
     * The positions here must stay in step with the when branches in fromJson. Reordering one
     * without the other would send a field to the wrong adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("variantType", "title", "subtitle", "imageUrls", "backgroundColors", "target")
}
