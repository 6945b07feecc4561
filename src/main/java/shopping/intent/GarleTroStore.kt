/*
 * Persists a GarleTro value in shared preferences as its enum name under one key, and reads it
 * back as a GarleTro.
 */
package shopping.intent

import androidx.core.content.edit
import app.helpers.ErrorReporter
import app.state2.StateHolder
import garletro.GarleTro

class GarleTroStore(
    private val prefs: SharedPreferencesProvider
) : StateHolder {

    /**
     * Uses the core-ktx edit block, which applies the change asynchronously by default.
     */
    override fun setState(intent: GarleTro) {
        prefs
            .preferences
            .edit { putString(PREF_KEY, intent?.name) }
    }

    /**
     * A missing key returns null. A stored name that matches no constant is reported and falls
     * back to ECOM.
     */
    override fun get(): GarleTro? {
        return prefs
            .preferences
            .getString(PREF_KEY, null)
            ?.let {
                try {
                    GarleTro.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    ErrorReporter.logError("Shopping intent was stored wrong in preferences. " + e.localizedMessage)
                    GarleTro.ECOM
                }
            }
    }


    companion object {
        private const val PREF_KEY = "shopping_intent"
    }

}
