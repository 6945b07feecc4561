/*
 * Converts the single "consentsToShow" field between JSON and the query's Member2 type, imported
 * here as Data. fromJson expects the reader to be inside the object already, and toJson writes
 * only the name and value, so the caller opens and closes the enclosing object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GetConsentsToShowQuery.Member2 as Data
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list

/**
 * Reads "consentsToShow" as a list of strings.
 */
object ConsentsToShowAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("consentsToShow")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var consentsToShow: List<String>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> consentsToShow = StringAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A response without the field leaves the list null, and the assertion throws
        // NullPointerException. An empty JSON array still gives an empty list.
        return Data(
            consentsToShow = consentsToShow!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("consentsToShow")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.consentsToShow)
    }
}
