package app.ixnobex

import json.JsonReader2
import json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters

object CompanyAdapter : Adapter3<CompanyDetails.Company> {
    /**
     * Dispatch indices below follow this list order.
     */
    val FIELD_NAMES = listOf("id", "name", "sector", "addressInvoice", "customOffersAllowed", "businessActivities")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CompanyDetails.Company {
        var id: String? = null
        var name: String? = null
        var sector: String? = null
        var addressInvoice:CompanyDetails.AddressInvoice? = null
        var customOffersAllowed: Boolean? = null
        // Every field of Company is optional, so nothing in this adapter uses !!.
        var businessActivities:  List<CompanyDetails.BusinessActivity?>? =null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> sector = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The second obj argument is true because TypedNodeAdapter rewinds the reader to
                // reread this object.
                3 -> addressInvoice = Adapters.nullable(Adapters.obj(TypedNodeAdapter, true))
                    .fromJson(reader, customScalarAdapters) as CompanyDetails.AddressInvoice?
              4 -> customOffersAllowed = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // The list is nullable, but entries are read as non-null objects; a null entry is
                // not accepted by the inner obj adapter.
                5 -> businessActivities = Adapters.nullable(
                    Adapters.list(
                        Adapters.obj(
                            BusinessActivityAdapter,
                            false
                        )
                    )
                )
                    .fromJson(reader, customScalarAdapters)  as List<CompanyDetails.BusinessActivity>?
                else -> break
            }
        }

        // Missing keys simply leave their fields null.
        return CompanyDetails.Company(
            id = id,
            name = name,
            sector = sector,
            addressInvoice = addressInvoice,
            customOffersAllowed = customOffersAllowed,
            businessActivities = businessActivities
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompanyDetails.Company) {
        writer.name("id")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("sector")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.sector)

        // AddressInvoice
        writer.name("addressInvoice")
        // Must use the same adapter options as fromJson so output parses back identically.
        Adapters.nullable(Adapters.obj(TypedNodeAdapter, true)).toJson(writer, customScalarAdapters, value.addressInvoice)
        writer.name("customOffersAllowed")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.customOffersAllowed)
        writer.name("businessActivities")
        Adapters.nullable(
            Adapters.list(
                Adapters.obj(
                    BusinessActivityAdapter,
                    false
                )
            )
        )
            .toJson(writer, customScalarAdapters, value.businessActivities)
    }
}
