package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
/**
 * Reads and writes the single "errorCode" field of an operation error.
 */
public object ErrorAdapter : Adapter<Operation.Error> {
    val RESPONSE_NAMES = listOf("errorCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Operation.Error {
        var errorCode: String? = null

        while (true) {
            // The loop exits on any key other than "errorCode".
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> errorCode = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An error object without "errorCode" throws here.
        return Operation.Error(
            errorCode = errorCode!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Operation.Error) {
        writer.name("errorCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
    }
}
