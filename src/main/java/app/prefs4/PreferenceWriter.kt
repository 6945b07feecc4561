package app.prefs4

import diagnostics.CrashReportKeyValueSetter
import reporting.TinkStoredPrefs

class PreferenceWriter : CrashReportKeyValueSetter {
    /**
     * Both puts write into the same shared store, so keys are not separated by type.
     */
    override fun putString(key: String, value: String) {
        val prefs = TinkStoredPrefs.getInstance().store
        prefs.setCustomValue(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        val prefs = TinkStoredPrefs.getInstance().store
        // Booleans are stored as text, "true" or "false".
        prefs.setCustomValue(key, value.toString())
    }
}
