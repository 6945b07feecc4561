/*
 * Reads a loyalty saving period by taking __typename first, then rewinding so the LoyaltyPeriod
 * fragment's adapter can parse the whole object again. The type name and the fragment value are
 * joined into one SavingPeriod. toJson writes both into one JSON object in that order.
 */
package app.graphql.adapters

import app.ixnobex.LoyaltyPeriodAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramQuery
import com.apollographql.apollo3.api.StringAdapter

object TypenameAndInfoAdapter : Adapter<LoyaltyProgramQuery.SavingPeriod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramQuery.SavingPeriod {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The name loop has already run to the end of the object, so rewind is what lets
        // LoyaltyPeriodAdapter see every field again, __typename included. This only works on a
        // reader that supports rewinding.
        reader.rewind()
        // The fragment's own adapter reads the remaining fields.
        val loyaltyPeriod = LoyaltyPeriodAdapter.fromJson(reader, customScalarAdapters)
        // A period with no __typename throws NullPointerException here, after the fragment has
        // been parsed.
        return LoyaltyProgramQuery.SavingPeriod(__typename!!, loyaltyPeriod)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramQuery.SavingPeriod) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields follow __typename in the same object rather than under a separate
        // name.
        LoyaltyPeriodAdapter.toJson(writer, customScalarAdapters, value.loyaltyPeriod)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
}
