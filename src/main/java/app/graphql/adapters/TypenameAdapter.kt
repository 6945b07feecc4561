/*
 * Reads and writes AuthorizePaymentMutation.Mutation, which pairs the object's __typename with a
 * fragment that MutationResultAdapter parses from the same JSON object. fromJson makes two passes
 * over that one object: first it reads __typename, then, after rewinding, it reads the fragment.
 * The reader passed in must therefore support rewind.
 */
package app.graphql.adapters

import app.ixnobex.MutationResultAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.AuthorizePaymentMutation

object TypenameAdapter : Adapter<AuthorizePaymentMutation.Mutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorizePaymentMutation.Mutation {
        var typename: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment reads it again
        reader.rewind()
        val paymentMutation = MutationResultAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required; its !! throws NullPointerException if the first pass did not see
        // it.
        return AuthorizePaymentMutation.Mutation(
                __typename = typename!!,
                paymentMutation = paymentMutation
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizePaymentMutation.Mutation) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // MutationResultAdapter writes into the same writer with no obj() wrapper here, so its
        // output shares the object that the caller started.
        MutationResultAdapter.toJson(writer, customScalarAdapters, value.paymentMutation)
    }

    val responseNames = listOf(
            "__typename")
}
