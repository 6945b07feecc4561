/*
 * Reads a store search result by first taking its __typename, then rewinding and letting the Store
 * fragment's adapter parse the same object, and combines the two into one result. Writing mirrors
 * this: __typename goes first, then the fragment's fields go into the same object.
 */
package app.graphql.adapters

import app.ixnobex.StoreAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SearchStoresQuery
import com.apollographql.apollo3.api.StringAdapter

object TypenameAndDetailAdapter : Adapter<SearchStoresQuery.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchStoresQuery.Result {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // By this point the loop has consumed every field, so without rewind StoreAdapter would
        // start at the end of the object. rewind needs a reader that can go back, such as a
        // buffered one.
        reader.rewind()
        // The fragment's own adapter reads the remaining fields.
        val store = StoreAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required, so a result without it throws NullPointerException, and this
        // happens only after the fragment has already been read.
        return SearchStoresQuery.Result(__typename!!, store)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchStoresQuery.Result) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // StoreAdapter writes its fields straight into the current object, with no field name of
        // its own.
        StoreAdapter.toJson(writer, customScalarAdapters, value.store)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
}
