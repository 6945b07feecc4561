package app.entrypoint

import app.label.text.UiText

/**
 * Forwards title and iconResId to the parent constructor while also overriding them.
 */
data class FilterOptionsViewData(
    override val title: UiText,
    override val iconResId: Int?,
    override val isEnabled: Boolean,
) : QuickOptionsViewData(title, iconResId)
