/*
 * Serializes a member's personal details as five optional fields. Each field has three outcomes:
 * Absent omits the key, Present(null) writes an explicit null, and Present(value) writes the
 * value. Gender goes through WidgetEnumAdapter, name and address are nested objects written by
 * RangeInputAdapter and AddressAdapter, and the other two fields are strings.
 */
package app.adapters


import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import app.model4.MemberPersonalDetailsInput
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.NullableStringAdapter

object PersonInputAdapter : Adapter<MemberPersonalDetailsInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberPersonalDetailsInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberPersonalDetailsInput) {
        // The check comes first because present() expects a Present value; the nullable() inside
        // it lets Present(null) write null instead of failing.
        if (value.gender is Optional.Present) {
            writer.name("gender")
            WidgetEnumAdapter.nullable().present().toJson(writer, customScalarAdapters, value.gender)
        }
        if (value.name is Optional.Present) {
            writer.name("name")
            // Name and address are sent as objects, and may be null.
            RangeInputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.name)
        }
        if (value.address is Optional.Present) {
            writer.name("address")
            // This reuses the AddressAdapter from CompanyInputAdapter, but here as a single
            // nullable object rather than a list.
            AddressAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.address)
        }
        if (value.dateOfBirth is Optional.Present) {
            writer.name("dateOfBirth")
            // NullableStringAdapter already accepts null, so it needs no nullable() wrapper;
            // Present(null) here sends "dateOfBirth": null.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.dateOfBirth)
        }
        if (value.phoneNumber is Optional.Present) {
            writer.name("phoneNumber")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.phoneNumber)
        }
    }
}
