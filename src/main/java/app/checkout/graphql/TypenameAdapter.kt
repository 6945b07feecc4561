/*
 * Decodes a validation error from OrderValidationQuery in two passes. It scans for __typename,
 * then rewinds and reads the whole object through CheckoutErrorDataAdapter. toJson writes
 * __typename followed by the error data fields in the same object.
 */
package app.checkout.graphql

import app.checkout5.OrderValidationQuery.Error as ValidationError
import app.checkout6.CheckoutErrorDataAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object TypenameAdapter : Adapter<ValidationError> {
  val RESPONSE_KEYS = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidationError {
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

    // rewind() is needed because the typename scan has already moved past fields that
    // CheckoutErrorDataAdapter must read.
    reader.rewind()
    val checkoutErrorData = CheckoutErrorDataAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename throws at typename!! here, after the error data has already been read.
    return ValidationError(
      __typename = typename!!,
      checkoutErrorData = checkoutErrorData
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValidationError) {
    val typename = value.__typename
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, typename)
    CheckoutErrorDataAdapter.toJson(writer, customScalarAdapters, value.checkoutErrorData)
  }
}
