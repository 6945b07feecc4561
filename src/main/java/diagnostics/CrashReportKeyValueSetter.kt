package diagnostics

/**
 * Writes a key and value into the crash reports: PreferenceWriter stores both kinds as text; the
 * startup key task and the self-scan error reporter call set with either kind.
 */
interface CrashReportKeyValueSetter {
    fun putString(key: String, value: String)

    fun putBoolean(key: String, value: Boolean)

    fun set(key: String, value: String) = putString(key, value)

    fun set(key: String, value: Boolean) = putBoolean(key, value)
}
