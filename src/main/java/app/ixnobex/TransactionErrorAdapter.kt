/*
 * Reads and writes an Operation as a JSON object with two required string ids and an error object
 * that may be null. Fields may arrive in any order, and the result is built after the object is
 * read.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object TransactionErrorAdapter : Adapter<Operation> {
  public val fieldNames: List<String> = listOf("transactionId", "operationId", "error")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Operation {
    var _transactionId: String? = null
    var _operationId: String? = null
    var _error: Operation.Error? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> _transactionId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _operationId = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() accepts a JSON null and leaves _error null; on output it writes null back
        // when value.error is null.
        2 -> _error = ErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // transactionId and operationId must appear or !! throws, while a missing error key still
    // yields an Operation whose error is null.
    return Operation(
      transactionId = _transactionId!!,
      operationId = _operationId!!,
      error = _error,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Operation,
  ) {
    writer.name("transactionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.transactionId)
    writer.name("operationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.operationId)
    writer.name("error")
    ErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.error)
  }
}
