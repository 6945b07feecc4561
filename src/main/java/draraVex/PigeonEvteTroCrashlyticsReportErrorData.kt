package draraVex

/** Generated class from Pigeon that represents data sent in messages. */
data class PigeonEvteTroCrashlyticsReportErrorData (
    val exception: String,
    val information: String,
    val reason: String? = null,
    val stackTraceElements: List<PigeonEvteTroCrashlyticsReportStackTraceElementData?>
)
