/*
 * Reads and writes the AdditionalInformation object in two passes: __typename first, then, after a
 * rewind, the fields that CommunicationConsentCategoryAdapter handles. Writing emits __typename
 * and then lets that adapter add its own fields to the same object.
 */
package consent

import app.consent.GetCommunicationConsentQuery.AdditionalInformation
import consent.communication.CommunicationConsentCategoryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object AdditionalInformationAdapter: Adapter<AdditionalInformation> {
    @JvmField
    val fieldNames = listOf("__typename")

    /**
     * This needs a reader that can rewind, which InformationAdapter provides through obj(true). If
     * __typename is missing, the !! below throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdditionalInformation {
        var __typename: String? = null
        while (reader.selectName(fieldNames) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Read the same object again for the fragment fields.
        reader.rewind()
        val communicationConsentCategory = CommunicationConsentCategoryAdapter.fromJson(reader, customScalarAdapters)
        return AdditionalInformation(
          __typename = __typename!!,
          communicationConsentCategory = communicationConsentCategory
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdditionalInformation) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name comes before this call, so the category fields sit beside __typename in the
        // object the caller opened.
        CommunicationConsentCategoryAdapter.apply {
            toJson(writer, customScalarAdapters, value.communicationConsentCategory)
        }
    }
}
