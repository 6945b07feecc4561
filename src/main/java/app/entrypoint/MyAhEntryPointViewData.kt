/*
 * Plain entry point holding only the fields that EntryPointViewData and its parent require, with
 * no label or colour extras.
 */
package app.entrypoint

import app.label.text.UiText
import image.source.ImageSource
import ui.color.ColorPair

data class MyAhEntryPointViewData(
    override val backgroundColors: List<ColorPair>,
    override val title: UiText,
    override val internalSubtitle: UiText?,
    override val imageViewData: ImageSource,
    override val navUrl: String,
    override val isDeepLink: Boolean,
) : EntryPointViewData()
