/*
 * Decodes a Mutation object by scanning for __typename, rewinding, and reading the whole object
 * again through MutationResultAdapter, keeping the type name alongside the result. toJson writes
 * __typename and then lets MutationResultAdapter add its fields to the same object.
 */
package app.checkout.graphql

import app.checkout5.CheckoutConfirmOrderMutation.Mutation
import app.ixnobex.MutationResultAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object TypenameWithActionAdapter : Adapter<Mutation> {
  val RESPONSE_KEYS = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Mutation {
    val typename = run {
      /**
       * Adaptive field with common type means we need to readInlineFragment
       */
      var __typename: String? = null
      while (reader.selectName(RESPONSE_KEYS) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      __typename
    }

    // Rewinding is unconditional, so the second read starts from the first field regardless of
    // which type name was found.
    reader.rewind()
    val paymentMutation = MutationResultAdapter.fromJson(reader, customScalarAdapters)

    // If no __typename was present, typename!! throws, but only after MutationResultAdapter has
    // already run.
    return Mutation(
      __typename = typename!!,
      paymentMutation = paymentMutation
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Mutation) {
    val typename = value.__typename
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, typename)
    MutationResultAdapter.toJson(writer, customScalarAdapters, value.paymentMutation)
  }
}
