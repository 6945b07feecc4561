/*
 * Converts the MemberAddCardCheck object of a GraphQL response to and from JSON. fromJson matches
 * field names against RESPONSE_NAMES and then builds the result, while toJson writes the same two
 * fields in a fixed order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.MemberAddCardCheckQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter

object AddingPossibleAdapter : Adapter<MemberAddCardCheckQuery.MemberAddCardCheck> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberAddCardCheckQuery.MemberAddCardCheck {
        var addingPossible: Boolean? = null
        var errorCode: String? = null

        loop@ while (true) {
            // selectName gives the position in RESPONSE_NAMES of the next field, and any other
            // result, such as at the end of the object, leaves the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> addingPossible = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> errorCode = NullableStringAdapter
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A response without addingPossible throws NullPointerException at the !!, while errorCode
        // may stay null.
        return MemberAddCardCheckQuery.MemberAddCardCheck(addingPossible = addingPossible!!, errorCode = errorCode)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberAddCardCheckQuery.MemberAddCardCheck) {
        writer.name("addingPossible")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.addingPossible)

        writer.name("errorCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
    }

    /**
     * Positions here must match the when branches in fromJson, because reordering the list swaps
     * which variable gets which field.
     */
    private val RESPONSE_NAMES = listOf("addingPossible", "errorCode")
}
