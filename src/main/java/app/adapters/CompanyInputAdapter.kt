package app.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import app.graphql.runtime.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import app.model4.MemberCompanyDetailsInput
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Each field is written only when it is Optional.Present, so Absent fields never appear in the
 * JSON.
 */
object CompanyInputAdapter : Adapter<MemberCompanyDetailsInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberCompanyDetailsInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberCompanyDetailsInput) {
        if (value.companyId is Optional.Present) {
            // The Kotlin property companyId goes out under the key "id", and companyName under
            // "name".
            writer.name("id")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.companyId)
        }
        if (value.branchId is Optional.Present) {
            writer.name("branchId")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.branchId)
        }
        if (value.companyName is Optional.Present) {
            writer.name("name")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.companyName)
        }
        if (value.customOffersAllowed is Optional.Present) {
            writer.name("customOffersAllowed")
            Adapters.nonNullBooleanAdapter.present().toJson(writer, customScalarAdapters, value.customOffersAllowed)
        }
        if (value.addressInvoice is Optional.Present) {
            writer.name("addressInvoice")
            // Address list elements are not wrapped in nonNull, so null entries pass through as
            // JSON nulls.
            AddressAdapter.obj(false).list().present().toJson(writer, customScalarAdapters, value.addressInvoice)
        }
        if (value.businessActivities is Optional.Present) {
            writer.name("businessActivities")
            // Business activity elements are non-null, so a null entry fails while the list is
            // being written.
            BusinessActivityAdapter.obj(false).list().present().toJson(writer, customScalarAdapters, value.businessActivities)
        }
        if (value.vatId is Optional.Present) {
            writer.name("vatId")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.vatId)
        }
    }
}
