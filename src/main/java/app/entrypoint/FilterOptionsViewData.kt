package app.entrypoint

import app.label.text.UiText

/**
 * Forwards title and imageResource to the parent constructor while also overriding them.
 */
data class FilterOptionsViewData(
    override val title: UiText,
    override val imageResource: Int?,
    override val isSelected: Boolean,
) : QuickOptionsViewData(title, imageResource)
