package app.bottomsheet

/**
 * Holds which tab is selected and whether content images are shown.
 */
internal data class BottomSheetContentViewData(
    val selectedTab: Alternative,
    val showContentImages: Boolean,
)
