/*
 * Converts a balance change of the gift transfer mutation between JSON and BalanceChange, with
 * three required integers: old, new and change. Every field goes through IntAdapter in both
 * directions, and toJson writes them in the order old, new, change.
 */
package app.graphql.adapters

import app.graphql3.TransferGartaTecGiftMutation.BalanceChange
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ValueChangeAdapter : Adapter<BalanceChange> {
    /**
     * Indices 0, 1 and 2 match the branches that fill oldBalance, newBalance and change.
     */
    val RESPONSE_NAMES = listOf("old", "new", "change")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BalanceChange {
        var oldBalance: Int? = null
        var newBalance: Int? = null
        var change: Int? = null
        // For {"old": 10, "new": 15, "change": 5}, selectName returns 0, 1 and 2, and the result
        // holds old 10, new 15 and change 5. The code does not check that change equals new minus
        // old.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> oldBalance = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> newBalance = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> change = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If any of the three keys is missing, its variable stays null and the !! throws a
        // NullPointerException.
        return BalanceChange(
            old = oldBalance!!,
            new = newBalance!!,
            change = change!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BalanceChange,
    ) {
        // The values are written exactly as stored, with no recomputation of change.
        writer.name("old")
        IntAdapter.toJson(writer, customScalarAdapters, value.old)
        writer.name("new")
        IntAdapter.toJson(writer, customScalarAdapters, value.new)
        writer.name("change")
        IntAdapter.toJson(writer, customScalarAdapters, value.change)
    }
}
