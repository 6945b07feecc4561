package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.GetConsentsToShowQuery.Data

/**
 * Reads "consentsToShow" as a list of untyped values; elements keep whatever shape anyAdapter
 * produces.
 */
object ConsentsToShowAdapter : Adapter3<Data> {
    private val RESPONSE_NAMES = listOf("consentsToShow")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Data {
        var consentsToShow: List<Any?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> consentsToShow = Adapters.list(Adapters.anyAdapter).fromJson(reader, customScalarAdapters)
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
        Adapters.list(Adapters.anyAdapter).toJson(writer, customScalarAdapters, value.consentsToShow)
    }
}
