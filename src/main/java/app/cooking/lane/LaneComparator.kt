package app.cooking.lane

import app.menu.state.CookingFlexLaneModel

/**
 * Orders the cooking overview's lanes by their index on the page.
 */
class LaneComparator : Comparator<CookingFlexLaneModel> {
    override fun compare(a: CookingFlexLaneModel, b: CookingFlexLaneModel): Int = a.index.compareTo(b.index)
}
