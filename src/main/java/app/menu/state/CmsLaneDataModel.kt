/*
 * Lane data for CMS lanes at one arrangement, with add-to-cart and label flags and the ids of
 * favorite recipes.
 */
package app.menu.state

import app.model.Arrangement
import app.model.CmsLaneModel

data class CmsLaneDataModel(
    val position: Arrangement,
    val cmsLanes: List<CmsLaneModel>,
    val showAddToCart: Boolean,
    val showLabel: Boolean,
    val favoriteRecipeIds: List<Int>,
) : LaneDataModel
