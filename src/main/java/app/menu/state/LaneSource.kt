package app.menu.state

/**
 * The recipe lanes of the cooking overview that load their own recipes: the recipe lanes by kind and
 * the CMS lanes by position. The ordinal is the lane's section id.
 */
enum class LaneSource {
    CMS_TOP,
    RECENT_RECIPES,
    NEW_RECIPES,
    OWN_RECIPES,
    CMS_BOTTOM,
}
