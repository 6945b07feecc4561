/*
 * Decodes the store search's result list and encodes it back. The list itself may be null, and
 * each entry goes through TypenameAndDetailAdapter.
 */
package app.graphql.adapters

import app.graphql3.SearchStoresQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The store search's "result" list; each entry is read by [TypenameAndDetailAdapter] (its
 * __typename, then the Store fragment from the rewound object).
 */
object ResultAdapter6 : Adapter<SearchStoresQuery.StoresSearch> {
    /**
     * Index 0 is result, and any other selectName result ends the loop.
     */
    val RESPONSE_NAMES = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchStoresQuery.StoresSearch {
        var result: List<SearchStoresQuery.Result>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each entry so that TypenameAndDetailAdapter can rewind within
                // it. nullable() lets the whole list be JSON null, which gives a null result.
                0 -> result = TypenameAndDetailAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! because result may be null or absent, and both cases give a StoresSearch
        // whose result is null.
        return SearchStoresQuery.StoresSearch(
            result = result
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchStoresQuery.StoresSearch) {
        writer.name("result")
        // The same obj(true).list().nullable() chain as in fromJson, so a null list is written as
        // a JSON null.
        TypenameAndDetailAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.result)
    }
}
