/*
 * Placeholder recipe card; RecipesLaneState's default items build six of these.
 */
package app.home.lanes

import androidx.annotation.DrawableRes

public data class RecipePlaceholderViewData(@DrawableRes public val imageRes: Int)
