/*
 * Holds which bottom sheet tab is selected and whether content images are shown.
 */
package app.bottomsheet

data class BottomSheetContentViewData(
    val selectedTab: BottomSheetTab,
    val showContentImages: Boolean,
)
