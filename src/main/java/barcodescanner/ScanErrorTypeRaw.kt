package barcodescanner

/** The raw value that crosses the channel for this error type. */
fun ScanErrorType.raw(): Int = raw

/** The error type of a raw channel value, or null for an unknown one. */
fun ScanErrorType.Companion.ofRaw(raw: Int): ScanErrorType? = ScanErrorType.entries.firstOrNull { it.raw == raw }
