/*
 * Wraps a single PreferencesHolder in its own type, exposed as zalveLiaPrefs.
 */
package zalvelia

import app.di.PreferencesHolder

class ZalveLiaPrefsProvider(
    val zalveLiaPrefs: PreferencesHolder
)
