/*
 * Serializes a list as a JSON array by handing each element, in order, to the wrapped element
 * adapter, and reads an array back the same way into a new ArrayList. An empty list writes [] and
 * an empty array reads back as an empty list.
 */
package app.graphql.runtime

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class ListAdapter<T>(val wrappedAdapter: Adapter<T>) : Adapter<List<T>> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: List<T>
    ) {
        writer.beginArray()
        value.forEach { wrappedAdapter.toJson(writer, customScalarAdapters, it) }
        writer.endArray()
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArrayList<T> {
        reader.beginArray()
        val list = ArrayList<T>()
        while (reader.hasNext()) {
            list.add(wrappedAdapter.fromJson(reader, customScalarAdapters))
        }
        reader.endArray()
        return list
    }
}
