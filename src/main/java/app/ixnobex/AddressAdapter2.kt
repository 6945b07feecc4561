/*
 * Converts a JSON object with six address keys into a Store.Address and writes one back out, as an
 * Apollo Adapter. fromJson reads the keys in any order into local nullable variables, then builds
 * the address and fails if a required key never arrived. toJson writes the same six keys in a
 * fixed order.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object AddressAdapter2 : Adapter<Store.Address> {
    /**
     * Order matters: selectName returns a position in this list, and the when in fromJson maps
     * each position to one variable, so moving a name here changes which field it fills.
     */
    val ADDRESS_FIELDS = listOf(
        "street",
        "houseNumber",
        "houseNumberExtra",
        "postalCode",
        "city",
        "countryCode"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Store.Address {
        var street: String? = null
        var houseNumber: String? = null
        var houseNumberExtra: String? = null
        var postalCode: String? = null
        var city: String? = null
        var countryCode: String? = null

        // Keeps reading until selectName returns something other than 0 to 5, which the else
        // branch treats as the end of the object.
        while (true) {
            when (reader.selectName(ADDRESS_FIELDS)) {
                0 -> street = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> houseNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> houseNumberExtra = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> postalCode = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> countryCode = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A required key that never appeared leaves its variable null, so its !! throws
        // NullPointerException; only houseNumberExtra may stay null.
        return Store.Address(
            street = street!!, houseNumber = houseNumber!!,
            houseNumberExtra = houseNumberExtra, postalCode = postalCode!!,
            city = city!!, countryCode = countryCode!!
        )
    }

    /**
     * Only names and values are written, never beginObject or endObject, so the surrounding object
     * must already be open; houseNumberExtra is written even when it is null.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Store.Address
    ) {
        writer.name("street")
        StringAdapter.toJson(writer, customScalarAdapters, value.street)

        writer.name("houseNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.houseNumber)

        writer.name("houseNumberExtra")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.houseNumberExtra)

        writer.name("postalCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.postalCode)

        writer.name("city")
        StringAdapter.toJson(writer, customScalarAdapters, value.city)

        writer.name("countryCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
    }
}
