/*
 * Exposes two private nullable preferences as one string-keyed map, null values kept as entries.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
class MemberPreferences(
    private val food: String?,
    private val favoriteStore: String?,
) {
    val preferences: Map<String, String?> = mapOf(
        "food" to food,
        "favoriteStore" to favoriteStore,
    )
}
