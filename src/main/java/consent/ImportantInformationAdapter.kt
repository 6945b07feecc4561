/*
 * Handles ImportantInformation in two passes over one buffered object. __typename is read, the
 * reader is rewound, and CommunicationConsentCategoryAdapter reads its fragment fields from the
 * start. toJson writes __typename and then the fragment fields into the same object.
 */
package consent

import app.consent.GetCommunicationConsentQuery.ImportantInformation
import consent.communication.CommunicationConsentCategoryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object ImportantInformationAdapter: Adapter<ImportantInformation> {
    @JvmField
    val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImportantInformation {
        var __typename: String? = null
        // selectName yields 0 only for the __typename key, so the loop keeps the last such value
        // and stops at the first other result.
        while (reader.selectName(fieldNames) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Read the same object again for the fragment fields.
        reader.rewind()
        val communicationConsentCategory = CommunicationConsentCategoryAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws at the !!, even if the fragment fields were read.
        return ImportantInformation(
          __typename = __typename!!,
          communicationConsentCategory = communicationConsentCategory
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImportantInformation) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CommunicationConsentCategoryAdapter.apply {
            toJson(writer, customScalarAdapters, value.communicationConsentCategory)
        }
    }
}
