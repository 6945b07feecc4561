package app.graphql.adapters

import app.ixnobex.BalanceDataAdapter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.PurchaseStampBalanceQuery

/**
 * Same pattern as TypenameAndFragmentAdapter, but it builds Invested: "__typename" first, then the
 * BalanceData fragment.
 */
object ProjectedTypenameAdapter : Adapter<PurchaseStampBalanceQuery.Invested> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseStampBalanceQuery.Invested {
        var typename: String? = null
        while (true) {
            // Stops at the first key not in RESPONSE_NAMES; the fragment reads the rest after the
            // rewind.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // Rewind so the fragment adapter reads the same object again
        reader.rewind()
        // The reader has to be rewound first, or BalanceDataAdapter would miss the fields before
        // the stop point.
        val balanceData = BalanceDataAdapter.fromJson(reader, customScalarAdapters)

        // A missing "__typename" makes the !! throw NullPointerException.
        return PurchaseStampBalanceQuery.Invested(
            typename = typename!!,
            balanceData = balanceData
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseStampBalanceQuery.Invested) {
        writer.name("__typename")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Writes the fragment's fields into the current object, not under a nested name.
        BalanceDataAdapter.toJson(writer, customScalarAdapters, value.balanceData)
    }
}
