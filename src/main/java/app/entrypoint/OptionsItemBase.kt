package app.entrypoint

import app.label.text.UiText
import image.source.ImageSource

/**
 * Every option item must supply a subtitle; only the title may be null.
 */
sealed class OptionsItemBase {
    abstract val time: ImageSource
    abstract val title: UiText?
    abstract val subtitle: UiText
}
