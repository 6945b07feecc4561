/*
 * Converts one CmsResourceBundleQuery label, a required key and value pair of strings, to and from
 * JSON. fromJson accepts the two fields in either order, and toJson writes key first.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.CmsResourceBundleQuery
import com.apollographql.apollo3.api.StringAdapter

object KeyValueAdapter4 : Adapter<CmsResourceBundleQuery.Label> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CmsResourceBundleQuery.Label {
        var key: String? = null
        var editableValue: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                // The JSON name "value" is read into editableValue. That becomes the Label's
                // second constructor argument, which toJson writes back out as value.value.
                1 -> editableValue = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required, so an object missing either key or value throws
        // NullPointerException here.
        return CmsResourceBundleQuery.Label(key!!, editableValue!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CmsResourceBundleQuery.Label) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf("key", "value")
}
