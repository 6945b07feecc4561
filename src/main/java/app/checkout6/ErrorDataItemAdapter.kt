/*
 * Reads one error item in two passes over the same object: first it picks out __typename, then it
 * rewinds and hands the whole object to CheckoutErrorItemDataAdapter. Writing mirrors this by
 * emitting __typename and then letting that adapter add its fields to the same object.
 */
package app.checkout6

import com.apollographql.apollo3.api.StringAdapter

object ErrorDataItemAdapter : com.apollographql.apollo3.api.Adapter<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("__typename")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Any {
      var __typename: String? = null
      while(true) {
        // All other names are skipped here because the second pass reads them. Breaking out
        // instead of returning leaves the object open for the rewind.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }
      // The item data is read again from the start of the same object
      reader.rewind()
      val checkoutErrorItemData = CheckoutErrorItemDataAdapter.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the object had no __typename.
      return CheckoutErrorData.ErrorDataItem(__typename = __typename!!,
          checkoutErrorItemData = checkoutErrorItemData)
    }

    override fun toJson(
      writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: Any,
    ) {
      `value` as CheckoutErrorData.ErrorDataItem
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, `value`.__typename)
      CheckoutErrorItemDataAdapter.toJson(writer, customScalarAdapters,
          `value`.checkoutErrorItemData)
    }
}
