/*
 * Builds SearchProductFragment.Medium from one JSON object in two passes. The first pass takes
 * "__typename" and the second lets ProductImageRenditionAdapter read the whole object again.
 * Writing emits the typename and then the fragment's fields into the same object.
 */
package app.catalog

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter : Adapter<SearchProductFragment.Medium> {
    val KEYS: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProductFragment.Medium {
        var typename: String? = null
        while (reader.selectName(KEYS) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Rewind so the fragment adapter reads the same object again
        reader.rewind()
        // This reads from the start of the object, so it also sees the "__typename" field that was
        // already taken.
        val productImageRendition = ProductImageRenditionAdapter.fromJson(reader, customScalarAdapters)
        // Throws if the object had no "__typename".
        return SearchProductFragment.Medium(typename!!, productImageRendition)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProductFragment.Medium) {
        val medium = value as SearchProductFragment.Medium
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, medium.__typename)
        ProductImageRenditionAdapter.toJson(writer, customScalarAdapters, medium.productImageRenditionFragment)
    }
}
