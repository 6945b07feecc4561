/*
 * Builds each CheckoutConfirmOrder error entry from a two-pass read. __typename is taken first,
 * then the reader is rewound so that CheckoutErrorDataAdapter can read the whole object.
 * CheckoutDataAdapter calls this adapter through obj(true), which buffers each element so that the
 * rewind can work.
 */
package app.checkout.graphql

import app.checkout5.CheckoutConfirmOrderMutation.Error
import app.checkout6.CheckoutErrorDataAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object TypenameWithPaymentAdapter : Adapter<Error> {
  val RESPONSE_KEYS = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Error {
    val typename = run {
      /**
       * Adaptive field with common type means we need to readInlineFragment
       */
      var __typename: String? = null
      // Keeps the last __typename seen. The loop ends once selectName returns anything other than
      // 0.
      while (reader.selectName(RESPONSE_KEYS) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      __typename
    }

    reader.rewind()
    val checkoutErrorData = CheckoutErrorDataAdapter.fromJson(reader, customScalarAdapters)

    // If no __typename came through, typename!! throws a NullPointerException here.
    return Error(
      __typename = typename!!,
      checkoutErrorData = checkoutErrorData
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Error) {
    val typename = value.__typename
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, typename)
    CheckoutErrorDataAdapter.toJson(writer, customScalarAdapters, value.checkoutErrorData)
  }
}
