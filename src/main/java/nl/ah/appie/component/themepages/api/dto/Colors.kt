/*
 * Optional background and tint colour strings; either may be absent.
 */
package nl.ah.appie.component.themepages.api.dto

import androidx.annotation.Keep

@Keep
data class Colors(
    val background: String? = null,
    val tint: String? = null
)
