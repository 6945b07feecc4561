package consent

import app.consent.CommunicationConsentDeleteMutation.CommunicationConsentDeleteData
import app.consent.CommunicationConsentDeleteMutation.CommunicationConsentDeletePayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Top-level data for the delete mutation; obj is called with false because this payload needs no
 * rewind.
 */
object ConsentDeleteDataAdapter: Adapter<CommunicationConsentDeleteData> {
    @JvmField
    val fieldNames = listOf("communicationConsentDelete")

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): CommunicationConsentDeleteData {
        var communicationConsentDelete: CommunicationConsentDeletePayload? = null
        // A duplicate key replaces the previous payload; the loop ends on the first name that is
        // not communicationConsentDelete.
        while (reader.selectName(fieldNames) == 0) {
            communicationConsentDelete = ConsentDeleteFailureAdapter.obj(false).fromJson(reader,
              customScalarAdapters)
        }
        // Throws when the response had no communicationConsentDelete field.
        return CommunicationConsentDeleteData(
          communicationConsentDelete = communicationConsentDelete!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommunicationConsentDeleteData
    ) {
        writer.name("communicationConsentDelete")
        ConsentDeleteFailureAdapter.obj(false).toJson(
          writer, customScalarAdapters, value.communicationConsentDelete)
    }
}
