/*
 * Carries one SharedPrefsHolder so it can be passed around as its own type.
 */
package consent4

import app.preferences4.SharedPrefsHolder

class ConsentPrefsHolder(
    val dataConsentPrefs: SharedPrefsHolder,
)
