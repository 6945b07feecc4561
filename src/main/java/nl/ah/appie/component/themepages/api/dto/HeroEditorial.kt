/*
 * Pairs an optional image with an optional title; either may be absent.
 */
package nl.ah.appie.component.themepages.api.dto

import androidx.annotation.Keep

@Keep
data class HeroEditorial(
    val image: Image? = null,
    val title: String? = null
)
