/*
 * Converts a PersonalDetails.Address to and from JSON. fromJson reads __typename first, then
 * rewinds so AddressDataAdapter can read the same object from its start. toJson writes __typename
 * followed by the AddressData fields into one object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object AddressAdapter: Adapter<PersonalDetails.Address> {
    private val TYPENAME_RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PersonalDetails.Address {
        var backupTypename: String? = null
        // Stops as soon as selectName gives any result other than index 0, with backupTypename
        // holding the last __typename value read.
        while (true) {
            val typenameResponse = reader.selectName(TYPENAME_RESPONSE_NAMES)
            when (typenameResponse) {
                0 -> {
                    backupTypename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // The scan has already moved past the object's opening fields, so rewinding lets the
        // delegate see every field, not only those after __typename.
        reader.rewind()
        val addressData = AddressDataAdapter.fromJson(reader, customScalarAdapters)

        return PersonalDetails.Address(
            __typename = backupTypename!!,
            addressData = addressData
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PersonalDetails.Address
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.let {
            AddressDataAdapter.toJson(writer, customScalarAdapters, it.addressData)
        }
    }

}
