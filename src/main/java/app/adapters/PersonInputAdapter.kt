package app.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.Optional
import app.model4.MemberPersonalDetailsInput
import builder.UnsupportedInput

/**
 * Optional personal details. Only Present fields are written; a Present value that holds null is
 * still written.
 */
object PersonInputAdapter : Adapter3<MemberPersonalDetailsInput> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): MemberPersonalDetailsInput {
        throw UnsupportedInput.create(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberPersonalDetailsInput) {
        if (value.gender is Optional.Present) {
            writer.name("gender")
            // Gender is a list of enum values written through the enum adapter, with no nonNull
            // wrapper on the elements.
            Adapters.optional(Adapters.list(WidgetEnumAdapter)).toJson(writer, customScalarAdapters, value.gender)
        }
        if (value.name is Optional.Present) {
            writer.name("name")
            // Name and address are sent as lists of objects, and their elements may be null.
            Adapters.optional(Adapters.list(Adapters.wrap(NameInputAdapter, false))).toJson(writer, customScalarAdapters, value.name)
        }
        if (value.address is Optional.Present) {
            writer.name("address")
            Adapters.optional(Adapters.list(Adapters.wrap(AddressAdapter, false))).toJson(writer, customScalarAdapters, value.address)
        }
        if (value.dateOfBirth is Optional.Present) {
            writer.name("dateOfBirth")
            Adapters.optional(Adapters.nonNullStringAdapter).toJson(writer, customScalarAdapters, value.dateOfBirth)
        }
        if (value.phoneNumber is Optional.Present) {
            writer.name("phoneNumber")
            Adapters.optional(Adapters.nonNullStringAdapter).toJson(writer, customScalarAdapters, value.phoneNumber)
        }
    }
}
