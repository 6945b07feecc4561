/*
 * Builds a RedeemPeriod from a __typename plus a LoyaltyPeriod fragment read from the same JSON
 * object. fromJson first reads the names it knows, then rewinds and lets LoyaltyPeriodAdapter
 * parse the object again. toJson writes __typename and then the fragment's fields into the same
 * object.
 */
package app.graphql.adapters

import app.ixnobex.LoyaltyPeriodAdapter
import app.graphql3.LoyaltyProgramQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameUnionAdapter2 : Adapter<LoyaltyProgramQuery.RedeemPeriod> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramQuery.RedeemPeriod {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads the same object again from its start
        reader.rewind()
        // The whole fragment result is stored in loyaltyPeriod, while __typename stays a separate
        // required field whose !! throws if it is absent.
        val loyaltyPeriod = LoyaltyPeriodAdapter.fromJson(reader, customScalarAdapters)
        return LoyaltyProgramQuery.RedeemPeriod(
            __typename = __typename!!,
            loyaltyPeriod = loyaltyPeriod
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramQuery.RedeemPeriod) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // run makes the fragment adapter the receiver, so this toJson call resolves to
        // LoyaltyPeriodAdapter's own toJson and writes its fields right after __typename.
        LoyaltyPeriodAdapter.run { toJson(writer, customScalarAdapters, value.loyaltyPeriod) }
    }
}
