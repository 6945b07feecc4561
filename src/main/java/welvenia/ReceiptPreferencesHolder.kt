package welvenia

import prefs.PreferencesStore

/**
 * Marks the receipts celebration seen in the receipts' preferences.
 */
internal class ReceiptPreferencesHolder(val prefs: PreferencesStore) {
    /** Marks the receipts celebration seen (the flag [ReceiptRegionContext] reads). */
    operator fun invoke() {
        prefs.preferences.edit().putBoolean(ReceiptRegionContext.KEY_CELEBRATION_SEEN, true).apply()
    }
}
