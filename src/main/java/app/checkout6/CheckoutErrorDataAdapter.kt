/*
 * Decodes and encodes CheckoutErrorData. fromJson and toJson only forward to readFrom and writeTo,
 * which do the work and can also be called directly. The code is read as a raw string and mapped
 * through CheckoutErrors.safeValueOf, and it is written back as its rawValue. The data list uses
 * ErrorDataItemAdapter in buffered obj(true) form, because that adapter rewinds each item object.
 */
package app.checkout6

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.model4.CheckoutErrors

object CheckoutErrorDataAdapter : com.apollographql.apollo3.api.Adapter<CheckoutErrorData> {
    val RESPONSE_NAMES: List<String> = listOf<String>("code", "message", "data")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        CheckoutErrorData = readFrom(reader, customScalarAdapters)

    override fun toJson(
      writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: CheckoutErrorData,
    ) {
      writeTo(writer, customScalarAdapters, `value`)
    }

    fun readFrom(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
        CheckoutErrorData {
      var code: CheckoutErrors? = null
      var message: String? = null
      var `data`: List<CheckoutErrorData.ErrorDataItem>? = null
      while(true) {
        // code and message are required, so their !! throws when either field never appeared
        // before the end of the object.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // nextString()!! throws if code is JSON null, before the enum lookup runs.
            val rawValue =
                reader.nextString()!!

            code =
                CheckoutErrors.safeValueOf(rawValue)
          }
          1 -> {
            message = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          2 -> {
            // The list may be null or absent, which leaves data null. The cast restores the item
            // type, since ErrorDataItemAdapter is declared over Any.
            `data` =
                ErrorDataItemAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters) as List<CheckoutErrorData.ErrorDataItem>?
          }
          else -> return CheckoutErrorData(code = code!!, message = message!!, data = `data`)
        }
      }
    }

    fun writeTo(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        `value`: CheckoutErrorData) {
      writer.name("code")
      writer.value(`value`.code.rawValue)

      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, `value`.message)

      writer.name("data")
      ErrorDataItemAdapter.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, `value`.`data`)
    }
}
