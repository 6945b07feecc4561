package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.FetchMemberPreferencesQuery

internal class AddressAdapter : Adapter3<FetchMemberPreferencesQuery.Address2> {
    override fun a(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FetchMemberPreferencesQuery.Address2 {
        var street: String? = null
        var houseNumber: String? = null
        var houseNumberExtra: String? = null
        var city: String? = null

        while (true) {
            // Each index selects the field at that position in RESPONSE_NAMES, so reordering the
            // list without reordering the branches assigns values to the wrong variables.
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> street = Adapters.a.a(reader, customScalarAdapters)
                1 -> houseNumber = Adapters.a.a(reader, customScalarAdapters)
                2 -> houseNumberExtra = Adapters.f.a(reader, customScalarAdapters)
                3 -> city = Adapters.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // houseNumberExtra is read with Adapters.f and passed on as nullable, while street,
        // houseNumber and city must all be present or the !! throws.
        return FetchMemberPreferencesQuery.Address2(
            street = street!!, houseNumber = houseNumber!!, houseNumberExtra = houseNumberExtra, city = city!!
        )
    }

    /**
     * Writes the four fields in the same order and under the same names as RESPONSE_NAMES, so the
     * output reads back through a.
     */
    override fun b(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchMemberPreferencesQuery.Address2) {
        writer.J1("street")
        Adapters.a.b(writer, customScalarAdapters, value.street)
        writer.J1("houseNumber")
        Adapters.a.b(writer, customScalarAdapters, value.houseNumber)
        writer.J1("houseNumberExtra")
        Adapters.f.b(writer, customScalarAdapters, value.houseNumberExtra)
        writer.J1("city")
        Adapters.a.b(writer, customScalarAdapters, value.city)
    }

    companion object {
        val INSTANCE = AddressAdapter()

        val RESPONSE_NAMES = listOf("street", "houseNumber", "houseNumberExtra", "city")
    }
}
