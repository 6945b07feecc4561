package app.compose.modifier

import androidx.annotation.DrawableRes
import app.label.text.UiText

/** A form prompt: its icon, text and type, and an optional action shown under the text. */
data class FormErrorMessageViewData(
    @DrawableRes val icon: Int,
    val text: UiText,
    val promptType: PromptType,
    val action: ClickableAction?,
) {
    data class ClickableAction(
        val text: UiText,
        val action: () -> Unit,
    )
}
