/*
 * Converts the author object of RecentlyShoppedRecipesQuery to and from
 * RecentlyShoppedRecipesQuery.Author, where both the brand and the origin nested objects are
 * optional. fromJson expects the reader to be inside the object already and passes each nested
 * value to SupplierAdapter3 or HostAdapter2 through obj(false).nullable(). toJson writes the two
 * names into an object that the caller has opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecentlyShoppedRecipesQuery

object BrandOriginAdapter5 : Adapter<RecentlyShoppedRecipesQuery.Author> {

    val RESPONSE_KEYS = listOf("brand", "origin")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecentlyShoppedRecipesQuery.Author {
        var _brand: RecentlyShoppedRecipesQuery.Brand? = null
        var _origin: RecentlyShoppedRecipesQuery.Origin? = null

        // Keys may arrive in any order, and a repeated key overwrites the earlier value. The loop
        // stops at the first index from selectName other than 0 or 1.
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // Each nested object is wrapped in IntAdapter, so either one may be missing or null,
                // and the Author is built from whatever was read without any check.
                0 -> _brand = SupplierAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
                1 -> _origin = HostAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return RecentlyShoppedRecipesQuery.Author(
            brand = _brand,
            origin = _origin
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecentlyShoppedRecipesQuery.Author
    ) {
        // Both fields are always written, and a null brand or origin is written as JSON null.
        writer.name("brand")
        SupplierAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.brand)

        writer.name("origin")
        HostAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.origin)
    }
}
