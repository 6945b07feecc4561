package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * Reads and writes the single "errorCode" field of an operation error.
 */
public object ErrorAdapter : b_2<Operation.Error> {
    val RESPONSE_NAMES = listOf("errorCode")

    override fun a(reader: f_2, customScalarAdapters: p_2): Operation.Error {
        var errorCode: String? = null

        while (true) {
            // The loop exits on any key other than "errorCode".
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> errorCode = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // An error object without "errorCode" throws here.
        return Operation.Error(
            errorCode = errorCode!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: Operation.Error) {
        writer.J1("errorCode")
        d_2.a.b(writer, customScalarAdapters, value.errorCode)
    }
}
