/*
 * Reads CompanyDetails.AddressInvoice in two passes over one buffered object. The first pass reads
 * only __typename; after the rewind, the second reads the whole object through AddressDataAdapter.
 * This needs a reader that supports rewind, which CompanyAdapter provides by wrapping this adapter
 * in obj(true).
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object TypedNodeAdapter : Adapter<CompanyDetails.AddressInvoice> {
    val FIELD_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CompanyDetails.AddressInvoice {
        var typename: String? = null
        // Only __typename is looked for in this pass. If it is missing, the !! below throws, but
        // only after AddressDataAdapter has already read the object.
        while (reader.selectName(FIELD_NAMES) == 0) typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        // Read the same object again for the fragment fields
        reader.rewind()
        val addressData = AddressDataAdapter.fromJson(reader, customScalarAdapters)
        return CompanyDetails.AddressInvoice(typename!!, addressData)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompanyDetails.AddressInvoice
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // AddressData
        AddressDataAdapter.toJson(writer, customScalarAdapters, value.addressData)
    }
}
