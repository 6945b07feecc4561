/*
 * Serializes a member address input into GraphQL variables JSON as a run of name/value pairs. The
 * enclosing braces come from the caller, for example the obj() wrapper used for addressInvoice and
 * address elsewhere in this package. Reading is refused. Every field except houseNumberExtra is
 * written on each call.
 */
package app.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import app.model4.MemberAddressInput
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.NullableStringAdapter

object AddressAdapter : Adapter<MemberAddressInput> {
    /**
     * Input values are only ever sent, so any read fails at once with IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberAddressInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberAddressInput) {
        writer.name("postalCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
        writer.name("street")
        StringAdapter.toJson(writer, customScalarAdapters, value.street)
        writer.name("houseNumber")
        IntAdapter.toJson(writer, customScalarAdapters, value.houseNumber)
        // Absent leaves the key out entirely, while Present(null) writes "houseNumberExtra": null.
        // The present() wrapper needs a Present value, so this check must come before it.
        if (value.houseNumberExtra is Optional.Present) {
            writer.name("houseNumberExtra")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.houseNumberExtra)
        }
        writer.name("city")
        StringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("countryCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
    }
}
