package app.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.Optional
import app.model4.MemberCompanyDetailsInput
import builder.UnsupportedInput

/**
 * Each field is written only when it is Optional.Present, so Absent fields never appear in the
 * JSON.
 */
object CompanyInputAdapter : Adapter3<MemberCompanyDetailsInput> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): MemberCompanyDetailsInput {
        throw UnsupportedInput.create(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberCompanyDetailsInput) {
        if (value.companyId is Optional.Present) {
            // The Kotlin property companyId goes out under the key "id", and companyName under
            // "name".
            writer.name("id")
            Adapters.optional(Adapters.nonNullStringAdapter).toJson(writer, customScalarAdapters, value.companyId)
        }
        if (value.branchId is Optional.Present) {
            writer.name("branchId")
            Adapters.optional(Adapters.nonNullStringAdapter).toJson(writer, customScalarAdapters, value.branchId)
        }
        if (value.companyName is Optional.Present) {
            writer.name("name")
            Adapters.optional(Adapters.nonNullStringAdapter).toJson(writer, customScalarAdapters, value.companyName)
        }
        if (value.customOffersAllowed is Optional.Present) {
            writer.name("customOffersAllowed")
            Adapters.optional(Adapters.nonNullBooleanAdapter).toJson(writer, customScalarAdapters, value.customOffersAllowed)
        }
        if (value.addressInvoice is Optional.Present) {
            writer.name("addressInvoice")
            // Address list elements are not wrapped in nonNull, so null entries pass through as
            // JSON nulls.
            Adapters.optional(Adapters.list(Adapters.wrap(AddressAdapter, false))).toJson(writer, customScalarAdapters, value.addressInvoice)
        }
        if (value.businessActivities is Optional.Present) {
            writer.name("businessActivities")
            // Business activity elements are non-null, so a null entry fails while the list is
            // being written.
            Adapters.optional(Adapters.list(Adapters.nonNull(Adapters.wrap(BusinessActivityAdapter, false)))).toJson(writer, customScalarAdapters, value.businessActivities)
        }
        if (value.vatId is Optional.Present) {
            writer.name("vatId")
            Adapters.optional(Adapters.nonNullStringAdapter).toJson(writer, customScalarAdapters, value.vatId)
        }
    }
}
