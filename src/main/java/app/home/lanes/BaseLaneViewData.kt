package app.home.lanes

import app.menu.state.LaneSource
import app.recipe2.RecipesLaneViewData

/**
 * Represent view data for the known lanes.
 */
public sealed class BaseLaneViewData : LaneViewData {
    public abstract val lane: RecipesLaneViewData
    /**
     * Fixed per subclass, so it identifies which known lane this is.
     */
    public abstract val type: LaneSource
}
