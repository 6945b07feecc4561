package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.PurchaseStampSecretStateQuery

/**
 * Wraps the single required purchaseStampCheckSecretState object read by ValidFlagAdapter.
 */
object PurchaseStampAdapter2 : Adapter<PurchaseStampSecretStateQuery.PurchaseStampSecretStateData> {

    val RESPONSE_NAMES = listOf("purchaseStampCheckSecretState")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PurchaseStampSecretStateQuery.PurchaseStampSecretStateData {
        var checkSecretResponse: PurchaseStampSecretStateQuery.PurchaseStampCheckSecretState? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Not wrapped in nullable, so a JSON null for this field fails inside
                // ValidFlagAdapter.
                0 -> checkSecretResponse =
                    Adapters.obj(ValidFlagAdapter).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // Throws if the key was absent from the response.
        return PurchaseStampSecretStateQuery.PurchaseStampSecretStateData(
            purchaseStampCheckSecretState = checkSecretResponse!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PurchaseStampSecretStateQuery.PurchaseStampSecretStateData,
    ) {
        writer.name("purchaseStampCheckSecretState")
        Adapters.obj(ValidFlagAdapter).toJson(writer, customScalarAdapters, value.purchaseStampCheckSecretState)
    }
}
