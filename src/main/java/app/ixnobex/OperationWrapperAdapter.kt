/*
 * Wraps a payment operation. fromJson reads __typename, rewinds to the start of the same object
 * and lets TransactionErrorAdapter read it again, whatever the type name. toJson writes __typename
 * and then lets TransactionErrorAdapter add its fields to the same object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

public object OperationWrapperAdapter : Adapter<PaymentMutation.Operation> {
  public val fieldNames: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaymentMutation.Operation {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without the rewind the second reader would start after the fields already consumed.
    reader.rewind()
    val operation = TransactionErrorAdapter.fromJson(reader, customScalarAdapters)
    // __typename!! throws when the object carried no __typename field.
    return PaymentMutation.Operation(__typename!!, operation)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaymentMutation.Operation,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TransactionErrorAdapter.toJson(writer, customScalarAdapters, value.operation)
  }
}
