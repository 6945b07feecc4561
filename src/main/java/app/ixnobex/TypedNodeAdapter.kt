package app.ixnobex

import json.JsonReader2
import json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object TypedNodeAdapter : Adapter<CompanyDetails.AddressInvoice> {
    val FIELD_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): CompanyDetails.AddressInvoice {
        var typename: String? = null
        // Only __typename is consumed on this pass; other names stop the loop.
        while (reader.selectName(FIELD_NAMES) == 0) typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        // Read the same object again for the fragment fields
        reader.rewind()
        val addressData = AddressDataAdapter.read(reader, customScalarAdapters)
        // Throws if __typename was absent.
        return CompanyDetails.AddressInvoice(typename!!, addressData)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompanyDetails.AddressInvoice
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // AddressData
        AddressDataAdapter.write(writer, customScalarAdapters, value.addressData)
    }
}
