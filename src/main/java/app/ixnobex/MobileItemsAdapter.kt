/*
 * Converts between a ZalbeBexTable and a JSON object holding an isNumbered flag and a mobileItems
 * string array. It is a plain object with fromJson and toJson rather than an Adapter. So it cannot
 * be wrapped with obj or nullable, and the caller has to open and close the object around it.
 */
package app.ixnobex

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object MobileItemsAdapter {
    val responseNames = listOf("isNumbered", "mobileItems")

    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexTable {
        var isNumbered: Boolean? = null
        var mobileItems: List<String>? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> isNumbered = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // list() consumes the whole array, and its elements go through StringAdapter with
                // no nullable wrapper.
                1 -> mobileItems = StringAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required, and an empty mobileItems array is accepted.
        return ZalbeBexTable(
                isNumbered = isNumbered!!,
                mobileItems = mobileItems!!
        )
    }

    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexTable) {
        writer.name("isNumbered")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isNumbered)
        writer.name("mobileItems")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.mobileItems)
    }
}
