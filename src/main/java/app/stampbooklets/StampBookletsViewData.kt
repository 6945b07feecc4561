package app.stampbooklets

import app.label.text.UiText

/**
 * What the stamp booklets sheet shows for the selected number of booklets, as StampBookletMapper
 * builds it.
 */
data class StampBookletsViewData(
    val quantity: Int,
    val bannerText: UiText?,
    val description: UiText,
    val labelTitle: UiText?,
    val labelSubtitle: UiText,
    val isPlusEnabled: Boolean,
    val isMinusEnabled: Boolean,
    val endText: UiText,
    val startIcon: UiText?,
    val buttonText: UiText,
    val isCustomImageExist: Boolean,
    val endIcon: UiText,
)
