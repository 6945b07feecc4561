package repositories

import android.content.SharedPreferences

/** The self-scan screen's settings: whether the my-list hint (the scanned tab's tooltip) was shown. */
class SelfscanPrefs(private val preferences: SharedPreferences) {
    var didAppearTelriNexHint: Boolean
        get() = preferences.getBoolean(KEY_HINT, false)
        set(value) { preferences.edit().putBoolean(KEY_HINT, value).apply() }

    private companion object {
        const val KEY_HINT = "did_appear_my_list_hint"
    }
}
