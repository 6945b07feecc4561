/*
 * Wraps a CMS-provided recipes lane and derives its lane source from its position.
 */
package app.home.lanes

import app.menu.state.LaneSource
import app.model.Arrangement
import app.recipe2.RecipesLaneViewData

public data class CmsLaneViewDataCooking(
    public val id: String,
    public val position: Arrangement,
    public override val lane: RecipesLaneViewData,
) : BaseLaneViewData() {
    /**
     * The when has no else branch, so TOP maps to CMS_TOP and BOTTOM to CMS_BOTTOM.
     */
    override val type: LaneSource = when (position) {
        Arrangement.TOP -> LaneSource.CMS_TOP
        Arrangement.BOTTOM -> LaneSource.CMS_BOTTOM
    }
}
