/*
 * Kinds of home lanes, each mapped to a string id.
 */
package app.menu.state

enum class LaneType(val id: String) {
    /**
     * Only DEFAULT uses a plain id; every other entry has the koken-home prefix and the -lane
     * suffix.
     */
    DEFAULT(id = "default"),
    SEARCH("koken-home-search-lane"),
    BUBBLES("koken-home-bubbles-lane"),
    RECOMMENDED_RECIPES("koken-home-week-menu-lane"),
    QUICK_ENTRIES("koken-home-quick-entries-lane"),
    CMS_TOP("koken-home-cms-top-lane"),
    THEME_PAGES("koken-home-theme-pages-lane"),
    RECENT_RECIPES("koken-home-recent-recipes-lane"),
    ADVERTISEMENT("koken-home-advertisement-lane"),
    NEW_RECIPES("koken-home-new-recipes-lane"),
    OWN_RECIPES("koken-home-own-recipes-lane"),
    CMS_BOTTOM("koken-home-cms-bottom-lane"),
    WE_GIVE_UP("koken-home-we-give-up-lane");

    /**
     * This empty companion lets extension functions be called on LaneType itself.
     */
    companion object
}
