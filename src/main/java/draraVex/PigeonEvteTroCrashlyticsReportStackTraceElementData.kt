package draraVex

/** Generated class from Pigeon that represents data sent in messages. */
data class PigeonEvteTroCrashlyticsReportStackTraceElementData (
    val declaringClass: String,
    val methodName: String,
    val fileName: String,
    val lineNumber: Long
)
