/*
 * Models a subtitle as either absent or filled with text, an optional color resource and an
 * underline flag.
 */
package app.ui.filter

import app.label.text.UiText

sealed class SubtitleState {

    data object Empty : SubtitleState()

    data class Filled(
        val subtitle: UiText,
        val subtitleTextColor: Int?,
        val isSubtitleUnderlined: Boolean,
    ) : SubtitleState()
}
