/*
 * Converts the data of CommunicationConsentDeleteMutation: one required communicationConsentDelete
 * object, parsed and written by ConsentDeleteFailureAdapter.
 */
package consent

import app.consent.CommunicationConsentDeleteMutation.Data as CommunicationConsentDeleteData
import app.consent.CommunicationConsentDeleteMutation.CommunicationConsentDelete as CommunicationConsentDeletePayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ConsentDeleteDataAdapter: Adapter<CommunicationConsentDeleteData> {
    @JvmField
    val fieldNames = listOf("communicationConsentDelete")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CommunicationConsentDeleteData {
        var communicationConsentDelete: CommunicationConsentDeletePayload? = null
        // Each communicationConsentDelete key yields index 0 and is read, with later ones
        // overwriting earlier ones. The first other result from selectName ends the loop.
        while (reader.selectName(fieldNames) == 0) {
            communicationConsentDelete = ConsentDeleteFailureAdapter.obj(false).fromJson(reader,
              customScalarAdapters)
        }
        // An absent communicationConsentDelete key leaves the variable null, so the !! throws
        // rather than returning partial data.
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
        // obj(false) writes the start and end of the nested object, with no buffering.
        ConsentDeleteFailureAdapter.obj(false).toJson(
          writer, customScalarAdapters, value.communicationConsentDelete)
    }
}
