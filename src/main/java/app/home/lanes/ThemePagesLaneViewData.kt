package app.home.lanes

/**
 * View data representing a theme pages lane in home page.
 */
public data class ThemePagesLaneViewData(
    public val title: String,
    public val themes: List<ThemePageViewData>,
) : LaneViewData
