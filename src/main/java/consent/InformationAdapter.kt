/*
 * Converts the Categories object, with a required importantInformation and an optional
 * additionalInformation. Both children are read through obj(true), which buffers the nested object
 * so their adapters can rewind it for a second pass.
 */
package consent

import app.consent.GetCommunicationConsentQuery.AdditionalInformation
import app.consent.GetCommunicationConsentQuery.Categories
import app.consent.GetCommunicationConsentQuery.ImportantInformation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object InformationAdapter: Adapter<Categories> {
    @JvmField
    val fieldNames = listOf("importantInformation", "additionalInformation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Categories {
        var importantInformation: ImportantInformation? = null
        var additionalInformation: AdditionalInformation? = null

        while (true) {
            // Keys may come in either order, and the loop ends when selectName returns anything
            // but 0 or 1.
            when (reader.selectName(fieldNames)) {
                0 -> importantInformation = ImportantInformationAdapter.obj(true).fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null into a null additionalInformation, and an absent
                // key leaves it null as well.
                1 -> additionalInformation = AdditionalInformationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only importantInformation is enforced; if it is absent, the !! throws.
        return Categories(
          importantInformation = importantInformation!!,
          additionalInformation = additionalInformation
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Categories) {
        writer.name("importantInformation")
        ImportantInformationAdapter.obj(true).toJson(writer, customScalarAdapters, value.importantInformation)
        writer.name("additionalInformation")
        // additionalInformation is written even when null, through nullable(), so both keys always
        // appear in the output.
        AdditionalInformationAdapter.obj(true).nullable().toJson(
          writer, customScalarAdapters, value.additionalInformation)
    }
}
