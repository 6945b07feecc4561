package welvenia

import prefs.PreferencesStore

/**
 * Records that the delete-receipt swipe tutorial was shown, so it is not offered again.
 */
internal class ReceiptPreferencesProvider(val prefs: PreferencesStore) {
    operator fun invoke() {
        prefs.preferences.edit().putBoolean(ReceiptPreferencesStore.KEY_SWIPE_TUTORIAL_SHOWN, true).apply()
    }
}
