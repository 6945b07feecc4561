/*
 * Converts Store.Service to and from GraphQL JSON, with three string fields that must all be
 * present. fromJson reads the fields in any order into local variables and then builds the
 * Service. toJson writes the three names in a fixed order without opening or closing the object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object CodeDescriptionAdapter : Adapter<Store.Service> {

    val fieldNames: List<String> = listOf("code", "description", "shortDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Store.Service {
        var serviceCode: String? = null
        var serviceDescription: String? = null
        var serviceShortDescription: String? = null
        // The loop ends when selectName returns -1 at the end of the object, and names not in
        // fieldNames are skipped.
        loop@while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> serviceCode = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> serviceDescription = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> serviceShortDescription = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Each !! throws a NullPointerException if its field never appeared in the JSON, so a
        // missing code, description or shortDescription fails the whole parse.
        return Store.Service(
            code = serviceCode!!,
            description = serviceDescription!!,
            shortDescription = serviceShortDescription!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Store.Service) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("shortDescription")
        StringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
    }

}
