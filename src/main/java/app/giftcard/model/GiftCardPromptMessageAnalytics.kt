/*
 * Pairs a UiText title with a PromptType and holds data only, with no behavior.
 */
package app.giftcard.model

import app.compose.modifier.PromptType
import app.label.text.UiText

data class GiftCardPromptMessageAnalytics(
    val title: UiText,
    val promptType: PromptType,
)
