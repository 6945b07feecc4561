/*
 * Converts the data object of PurchaseStampSecretStateQuery between JSON and
 * PurchaseStampSecretStateQuery.Data. Its single field, purchaseStampCheckSecretState, is
 * required. The field is read and written through ValidFlagAdapter wrapped by obj(), which handles
 * the nested object's braces. No nullable() wrapper is applied, so a JSON null there is not
 * accepted.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.PurchaseStampSecretStateQuery
import com.apollographql.apollo3.api.obj

object PurchaseStampAdapter2 : Adapter<PurchaseStampSecretStateQuery.Data> {

    val RESPONSE_NAMES = listOf("purchaseStampCheckSecretState")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PurchaseStampSecretStateQuery.Data {
        var checkSecretResponse: PurchaseStampSecretStateQuery.PurchaseStampCheckSecretState? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The local variable name differs from the field name, and the value is stored
                // under purchaseStampCheckSecretState when Data is built, where the !! throws if
                // it was never read.
                0 -> checkSecretResponse =
                    ValidFlagAdapter.obj().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return PurchaseStampSecretStateQuery.Data(
            purchaseStampCheckSecretState = checkSecretResponse!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PurchaseStampSecretStateQuery.Data,
    ) {
        writer.name("purchaseStampCheckSecretState")
        ValidFlagAdapter.obj().toJson(writer, customScalarAdapters, value.purchaseStampCheckSecretState)
    }
}
