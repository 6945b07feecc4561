/*
 * Converts the data of CommunicationConsentAddMutation, a single required communicationConsentAdd
 * object whose errorMessage and status are read and written by ConsentAddFailureAdapter.
 */
package consent

import app.consent.CommunicationConsentAddMutation.Data as CommunicationConsentAddData
import app.consent.CommunicationConsentAddMutation.CommunicationConsentAdd as CommunicationConsentAddPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ConsentAddDataAdapter: Adapter<CommunicationConsentAddData> {
    @JvmField
    val fieldNames = listOf("communicationConsentAdd")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CommunicationConsentAddData {
        var communicationConsentAdd: CommunicationConsentAddPayload? = null
        // The loop runs only while the current key is communicationConsentAdd, and any other
        // result from selectName ends it. A repeated key overwrites the earlier payload.
        while (reader.selectName(fieldNames) == 0) {
            communicationConsentAdd = ConsentAddFailureAdapter.obj(false).fromJson(reader, customScalarAdapters)
        }
        // If the key never appeared, the !! throws a NullPointerException.
        return CommunicationConsentAddData(
          communicationConsentAdd = communicationConsentAdd!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CommunicationConsentAddData
    ) {
        writer.name("communicationConsentAdd")
        // obj(false) wraps the payload in its own JSON object around the inner adapter's
        // errorMessage and status.
        ConsentAddFailureAdapter.obj(false).toJson(
          writer, customScalarAdapters, value.communicationConsentAdd)
    }
}
