package app.entrypoint

import app.label.text.UiText
import image.source.ImageSource

/**
 * Every option item supplies its image; title and subtitle may be null.
 */
sealed class OptionsItemBase {
    abstract val imageViewData: ImageSource
    abstract val title: UiText?
    abstract val internalSubtitle: UiText?
}
