/*
 * Extended card entry point; unlike MyAhCardEntryPointViewData, its label is required, and it adds
 * a body text alongside the label colour pairs and a text colour.
 */
package app.entrypoint

import androidx.compose.ui.graphics.Color
import app.label.text.UiText
import image.source.ImageSource
import ui.color.ColorPair

data class MyAhCardExtendedEntryPointViewData(
    override val backgroundColors: List<ColorPair>,
    override val title: UiText,
    override val internalSubtitle: UiText?,
    override val imageViewData: ImageSource,
    override val navUrl: String,
    override val isDeepLink: Boolean,
    val labelColorType: List<ColorPair>,
    val label: UiText,
    val body: UiText,
    val textColor: Color,
) : EntryPointViewData()
