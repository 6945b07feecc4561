/*
 * Converts a brand entry of the member recipe query, made of an optional logo image, an optional
 * name and an optional supplier object, with the nested objects parsed by ImageAdapter4 and
 * NameAdapter3.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.MemberRecipeQuery

object SupplierAdapter : Adapter<MemberRecipeQuery.Brand> {
    val RESPONSE_NAMES = listOf("logo", "name", "supplier")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberRecipeQuery.Brand {
        var logo: MemberRecipeQuery.Logo? = null
        var name: String? = null
        var supplier: MemberRecipeQuery.Supplier? = null


        // Branches 0 to 2 follow the order of RESPONSE_NAMES; any other selectName result stops
        // reading.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> logo = ImageAdapter4.obj(false).nullable().fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> supplier = NameAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Every field is nullable and no !! is used, so even an empty object yields a Brand with
        // logo, name and supplier all null.
        return MemberRecipeQuery.Brand(
                logo = logo,
                name = name,
                supplier = supplier
        )
    }

    /**
     * All three keys are always written, and null fields are emitted as JSON null rather than
     * skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberRecipeQuery.Brand) {
        writer.name("logo")
        ImageAdapter4.obj(false).nullable().toJson(writer, customScalarAdapters, value.logo)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("supplier")
        NameAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.supplier)
    }
}
