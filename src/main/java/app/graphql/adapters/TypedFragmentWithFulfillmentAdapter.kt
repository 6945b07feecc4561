/*
 * Builds AuthorizationStatusQuery.Mutation from one JSON object by reading __typename and then
 * reading the whole object again through MutationResultAdapter into paymentMutation. Serialization
 * writes __typename first and lets MutationResultAdapter add its own fields to the same object.
 */
package app.graphql.adapters

import app.ixnobex.MutationResultAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.AuthorizationStatusQuery.Mutation
import com.apollographql.apollo3.api.StringAdapter

object TypedFragmentWithFulfillmentAdapter: Adapter<Mutation> {

    val RESPONSE_NAMES = listOf<String>("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Mutation {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        val paymentMutation = reader.run {
            // Resets the reader to the start of the object, so MutationResultAdapter sees every
            // key, including those the loop skipped.
            rewind()

            MutationResultAdapter.fromJson(this, customScalarAdapters)
        }
        // __typename!! fails when the object carried no __typename.
        return Mutation(
                typename = __typename!!,
                paymentMutation = paymentMutation
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Mutation) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        MutationResultAdapter.toJson(writer, customScalarAdapters, value.paymentMutation)
    }
}
