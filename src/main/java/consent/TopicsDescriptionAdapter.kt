/*
 * Converts the root data of GetCommunicationConsentQuery, whose one field is
 * communicationConsentCommunicationTopicsDescription. It starts the chain in which
 * CategoriesAdapter, InformationAdapter and then the information adapters each read or write one
 * nested level.
 */
package consent

import app.consent.GetCommunicationConsentQuery.CommunicationConsentCommunicationTopicsDescription
import app.consent.GetCommunicationConsentQuery.Data as GetCommunicationConsentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object TopicsDescriptionAdapter: Adapter<GetCommunicationConsentData> {
    @JvmField
    val fieldNames = listOf("communicationConsentCommunicationTopicsDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommunicationConsentData {
        var communicationConsentCommunicationTopicsDescription: CommunicationConsentCommunicationTopicsDescription? =
          null
        // The loop runs while the key is the query's single field. A duplicate key replaces the
        // earlier value, and any other result from selectName stops the loop.
        while (reader.selectName(fieldNames) == 0) {
            communicationConsentCommunicationTopicsDescription = CategoriesAdapter.obj(false).fromJson(reader, customScalarAdapters)
        }
        // A response lacking the field throws at the !!.
        return GetCommunicationConsentData(
          communicationConsentCommunicationTopicsDescription = communicationConsentCommunicationTopicsDescription!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCommunicationConsentData
    ) {
        writer.name("communicationConsentCommunicationTopicsDescription")
        // obj(false) emits the nested object's braces around what CategoriesAdapter writes.
        CategoriesAdapter.obj(false).toJson(
          writer, customScalarAdapters, value.communicationConsentCommunicationTopicsDescription)
    }
}
