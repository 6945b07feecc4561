/*
 * Bundles an optional hero editorial with optional product, story and theme-page grid lanes.
 */
package nl.ah.appie.component.themepages.api.dto

import androidx.annotation.Keep

@Keep
data class ThemePageArticle(
    val heroEditorial: HeroEditorial? = null,
    val productGridLane: ProductGridLane? = null,
    val storyGridLane: StoryLane? = null,
    val themePageGridLane: ThemePageGridLane? = null
)
