/*
 * Writes each pair as a Firebase Crashlytics custom key. Booleans are stored in string form, as
 * "true" or "false".
 */
package app.prefs4

import diagnostics.CrashReportKeyValueSetter
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PreferenceWriter : CrashReportKeyValueSetter {
    override fun putString(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value.toString())
    }
}
