/*
 * Reads and writes the four scalar fields of a FavoriteListFragment, imported here under the alias
 * FavoriteList. The object does not implement Adapter, so callers invoke readSummary and
 * writeSummary directly while positioned inside the JSON object. Neither method opens or closes
 * that object.
 */
package app.ixnobex

import app.ixnobex.FavoriteListFragment as FavoriteList

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object SummaryAdapter {

    /**
     * The order must match branches 0 to 3 in readSummary, since selectName returns an index into
     * this list.
     */
    val fieldNames = listOf("id", "description", "totalSize", "imageUrl")

    fun readSummary(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteList {
        var id: String? = null
        var description: String? = null
        var totalSize: Int? = null
        var imageUrl: String? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> totalSize = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // id, description and totalSize are required, and !! throws NullPointerException if any of
        // them never appeared. imageUrl alone may be null, for example when the object holds only
        // the three required fields.
        return FavoriteList(
            id = id!!,
            description = description!!,
            totalSize = totalSize!!,
            imageUrl = imageUrl
        )
    }

    /**
     * Writes all four names every time; a null imageUrl is written as a JSON null through
     * NullableStringAdapter rather than being left out.
     */
    fun writeSummary(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteList) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("totalSize")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalSize)
        writer.name("imageUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    }
}
