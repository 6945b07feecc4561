/*
 * Card-style entry point that adds an optional label with its colour pairs and a text colour;
 * trackingName uses its title only when that is a RawString.
 */
package app.entrypoint

import androidx.compose.ui.graphics.Color
import app.label.text.UiText
import image.source.ImageSource
import ui.color.ColorPair

data class MyAhCardEntryPointViewData(
    override val backgroundColors: List<ColorPair>,
    override val title: UiText,
    override val internalSubtitle: UiText?,
    override val imageViewData: ImageSource,
    override val navUrl: String,
    override val isDeepLink: Boolean,
    val label: UiText?,
    val labelColorType: List<ColorPair>,
    val textColor: Color,
) : EntryPointViewData()
