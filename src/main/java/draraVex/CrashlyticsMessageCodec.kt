/*
 * Extends Flutter's standard message codec so that the two report data classes travel under their
 * own type tag bytes. Writing emits the tag, then the object's fields as a list. Reading turns the
 * tag back into the matching class and hands any other tag to the standard codec. Error data nests
 * a list of stack trace elements, and each element is encoded through this same codec.
 */
package draraVex

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

object CrashlyticsMessageCodec : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        return when (type) {
            // Tag 128 is error data, with fields in the order exception, information, reason,
            // stack trace elements; a payload that is not a list yields null.
            128.toByte() -> {
                return (readValue(buffer) as? List<Any?>)?.let {
                    PigeonEvteTroCrashlyticsReportErrorData(
                        exception = it[0] as String,
                        information = it[1] as String,
                        reason = it[2] as String?,
                        stackTraceElements = it[3] as List<PigeonEvteTroCrashlyticsReportStackTraceElementData>
                    )
                }
            }

            129.toByte() -> {
                return (readValue(buffer) as? List<Any?>)?.let {
                    PigeonEvteTroCrashlyticsReportStackTraceElementData(
                        lineNumber = (it[3].let { value -> if (value is Int) value.toLong() else value as Long }),
                        declaringClass = it[0] as String,
                        methodName = it[1] as String,
                        fileName = it[2] as String
                    )
                }
            }

            else -> {
                super.readValueOfType(type, buffer)
            }
        }
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is PigeonEvteTroCrashlyticsReportErrorData -> {
                stream.write(128)
                writeValue(stream, listOf(
                    value.exception,
                    value.information,
                    value.reason,
                    value.stackTraceElements
                ))
            }

            is PigeonEvteTroCrashlyticsReportStackTraceElementData -> {
                // The field order written here must match the indices read under tag 129, or
                // fields would be swapped on decode.
                stream.write(129)
                writeValue(stream, listOf(
                    value.declaringClass,
                    value.methodName,
                    value.fileName,
                    value.lineNumber
                ))
            }

            else -> {
                super.writeValue(stream, value)
            }
        }
    }
}
