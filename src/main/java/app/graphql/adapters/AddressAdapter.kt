/*
 * Converts the Address object of FetchMemberPreferencesQuery between JSON and its Kotlin type.
 * fromJson reads the fields of an object that is already open, in any order, keeping each by its
 * index in RESPONSE_NAMES, and then builds the Address. toJson writes the four fields back in a
 * fixed order. Neither method opens or closes the object's braces, so the caller has to handle
 * them, as obj(false) does for the adapters used in other files here.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchMemberPreferencesQuery

internal class AddressAdapter : Adapter<FetchMemberPreferencesQuery.Address> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchMemberPreferencesQuery.Address {
        var street: String? = null
        var houseNumber: String? = null
        var houseNumberExtra: String? = null
        var city: String? = null

        // The loop runs until selectName stops giving an index from RESPONSE_NAMES. For example,
        // an object holding only street and city leaves houseNumber null, and the build below then
        // throws.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> street = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> houseNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> houseNumberExtra = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // houseNumberExtra is read with NullableStringAdapter and passed on as nullable, while street,
        // houseNumber and city must all be present or the !! throws.
        return FetchMemberPreferencesQuery.Address(
            street = street!!, houseNumber = houseNumber!!, houseNumberExtra = houseNumberExtra, city = city!!
        )
    }

    /**
     * Keys are written in RESPONSE_NAMES order. NullableStringAdapter writes a null
     * houseNumberExtra as a JSON null, so that key is always present in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchMemberPreferencesQuery.Address) {
        writer.name("street")
        StringAdapter.toJson(writer, customScalarAdapters, value.street)
        writer.name("houseNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.houseNumber)
        writer.name("houseNumberExtra")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.houseNumberExtra)
        writer.name("city")
        StringAdapter.toJson(writer, customScalarAdapters, value.city)
    }

    companion object {
        val INSTANCE = AddressAdapter()

        /**
         * The index order here must match the when branches in fromJson, because moving a name
         * changes which variable its value lands in.
         */
        val RESPONSE_NAMES = listOf("street", "houseNumber", "houseNumberExtra", "city")
    }
}
