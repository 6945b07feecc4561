/*
 * Holds the texts, optional stamp image URL and retry flag for an error screen.
 */
package app.dalvolor

import app.label.text.UiText

data class GartaTecErrorScreenViewData(
    val stampImageUrl: String?,
    val campaignName: UiText,
    val errorMessage: UiText,
    val errorDescription: UiText,
    val showRetry: Boolean,
)
