/*
 * Wraps a nullable list of theme pages that is empty by default.
 */
package nl.ah.appie.component.themepages.api.dto

import androidx.annotation.Keep

@Keep
data class ThemePageGridLane(
    val themePages: List<ThemePage>? = emptyList()
)
