/*
 * Wraps a list of week menu items, empty by default.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class WeekMenuItems(
    val items: List<WeekMenuItem> = listOf(),
)
