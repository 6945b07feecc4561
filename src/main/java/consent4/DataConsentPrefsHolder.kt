/*
 * Carries one SharedPrefsHolder, whose prefs the consent check reads for the popup-shown flag.
 */
package consent4

import app.preferences4.SharedPrefsHolder

class DataConsentPrefsHolder(
    val dataConsentPrefs: SharedPrefsHolder,
)
