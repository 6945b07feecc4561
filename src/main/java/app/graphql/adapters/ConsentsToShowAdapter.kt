package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GetConsentsToShowQuery.Data
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.list

/**
 * Reads "consentsToShow" as a list of untyped values; elements keep whatever shape anyAdapter
 * produces.
 */
object ConsentsToShowAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("consentsToShow")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var consentsToShow: List<Any?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> consentsToShow = AnyAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Throws if the list is absent; an empty array is accepted.
        return Data(
            consentsToShow = consentsToShow!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        writer.name("consentsToShow")
        AnyAdapter.list().toJson(writer, customScalarAdapters, value.consentsToShow)
    }
}
