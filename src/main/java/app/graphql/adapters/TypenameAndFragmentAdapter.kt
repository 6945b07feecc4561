package app.graphql.adapters

import app.ixnobex.BalanceDataAdapter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.PurchaseStampBalanceQuery

/**
 * Reads one object of this type by taking "__typename" first, then handing the same object to
 * BalanceDataAdapter.
 */
object TypenameAndFragmentAdapter : Adapter<PurchaseStampBalanceQuery.Interest> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseStampBalanceQuery.Interest {
        var typename: String? = null
        while (true) {
            // The loop ends on any name outside RESPONSE_NAMES, so other keys are left for the
            // fragment pass after the rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // Rewind so the fragment adapter reads the same object again
        reader.rewind()
        // Must follow reader.rewind(): without it the fragment adapter would start after the keys
        // already consumed.
        val balanceData = BalanceDataAdapter.fromJson(reader, customScalarAdapters)

        return PurchaseStampBalanceQuery.Interest(
            typename = typename!!,
            balanceData = balanceData
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseStampBalanceQuery.Interest) {
        writer.name("__typename")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No name is written before this call, so the fragment's fields go straight into the same
        // object as "__typename".
        BalanceDataAdapter.toJson(writer, customScalarAdapters, value.balanceData)
    }
}
