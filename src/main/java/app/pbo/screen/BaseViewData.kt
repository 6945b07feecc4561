/*
 * Shared icon, title, subtitle and optional footer for fixed dialog-style screens.
 */
package app.pbo.screen

import androidx.annotation.DrawableRes
import app.label.text.UiText

sealed class BaseViewData(
    @DrawableRes val iconRes: Int?,
    val title: UiText,
    val subtitle: UiText,
    val footer: UiText?,
)
