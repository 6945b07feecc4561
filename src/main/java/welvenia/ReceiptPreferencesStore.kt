package welvenia

import prefs.PreferencesStore

/**
 * Holds the preferences store for injection and has no logic of its own.
 */
internal class ReceiptPreferencesStore(val prefs: PreferencesStore) {
}
