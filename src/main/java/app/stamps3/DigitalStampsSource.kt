/*
 * Holds the preferences holder whose preferences NextTooltipCoroutine reads and writes.
 */
package app.stamps3

import app.prefs.PreferencesHolder

class DigitalStampsSource(val digitalStampsPrefs: PreferencesHolder)
