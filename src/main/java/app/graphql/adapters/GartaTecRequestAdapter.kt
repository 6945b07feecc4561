/*
 * The single nested object is passed to ResultStatusAdapter through obj() in both directions. The
 * resulting GartaTecRequestTransfer is wrapped in the mutation's Data, imported here as
 * TransferData.
 */
package app.graphql.adapters

import app.graphql3.GartaTecRequestTransferMutation.GartaTecRequestTransfer
import app.graphql3.GartaTecRequestTransferMutation.Data as TransferData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of the stamp sharing transfer mutation. Its only field,
 * "gartaTecRequestTransfer", is required.
 */
object GartaTecRequestAdapter : Adapter<TransferData> {
    /**
     * Index 0 in this list is the only branch in fromJson, and any other selectName result ends
     * the loop.
     */
    val RESPONSE_NAMES = listOf("gartaTecRequestTransfer")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TransferData {
        var gartaTecRequestTransfer: GartaTecRequestTransfer? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> gartaTecRequestTransfer = ResultStatusAdapter
                    .obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // When the key never appeared, the variable is still null and the !! throws a
        // NullPointerException.
        return TransferData(
            gartaTecRequestTransfer = gartaTecRequestTransfer!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TransferData,
    ) {
        // Writes only the key and the nested object; opening and closing the outer object is left
        // to the caller.
        writer.name("gartaTecRequestTransfer")
        ResultStatusAdapter.obj().toJson(writer, customScalarAdapters, value.gartaTecRequestTransfer)
    }
}
