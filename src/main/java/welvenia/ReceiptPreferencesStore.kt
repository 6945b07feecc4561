package welvenia

import prefs.PreferencesStore

/**
 * Tells whether the delete-receipt swipe tutorial is still due (not yet shown).
 */
internal class ReceiptPreferencesStore(val prefs: PreferencesStore) {
    operator fun invoke(): Boolean = !prefs.preferences.getBoolean(KEY_SWIPE_TUTORIAL_SHOWN, false)

    companion object {
        const val KEY_SWIPE_TUTORIAL_SHOWN = "delete_receipt_swipe_tutorial_shown"
    }
}
