/*
 * Reads and writes CompanyDetails.Company, where every field may be null or missing. The scalars
 * go through the nullable string and boolean adapters. The invoice address is handed to
 * TypedNodeAdapter and each business activity to BusinessActivityAdapter. The wrapped object
 * adapters are built again on each call, and fromJson and toJson use the same wrapper chains for
 * each key.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CompanyAdapter : Adapter<CompanyDetails.Company> {
    /**
     * The order of these names fixes the indexes matched in fromJson's when, from 0 for id to 5
     * for businessActivities, so adding or reordering a name means renumbering the branches.
     */
    val FIELD_NAMES = listOf("id", "name", "sector", "addressInvoice", "customOffersAllowed", "businessActivities")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompanyDetails.Company {
        var id: String? = null
        var name: String? = null
        var sector: String? = null
        var addressInvoice:CompanyDetails.AddressInvoice? = null
        var customOffersAllowed: Boolean? = null
        var businessActivities:  List<CompanyDetails.BusinessActivity>? =null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> sector = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the address object, so the rewind in TypedNodeAdapter has
                // something to go back over after it reads __typename.
                3 -> addressInvoice = TypedNodeAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
              4 -> customOffersAllowed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // Each array element is an object read by BusinessActivityAdapter without
                // buffering. A JSON null for the whole array yields null, but an element that
                // lacks one of its fields throws inside that adapter.
                5 -> businessActivities = BusinessActivityAdapter.obj(false).list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Keys not seen in the JSON stay null, so a partial object still builds a Company.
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
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("sector")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sector)

        // AddressInvoice
        writer.name("addressInvoice")
        TypedNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.addressInvoice)
        writer.name("customOffersAllowed")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.customOffersAllowed)
        writer.name("businessActivities")
        BusinessActivityAdapter.obj(false).list().nullable()
            .toJson(writer, customScalarAdapters, value.businessActivities)
    }
}
