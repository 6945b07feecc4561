package lane.item

import androidx.annotation.ColorRes
import app.label.text.UiText

sealed class LaneLabel {

    data object Empty : LaneLabel()

    data class Filled(
        val label: UiText
    ) : LaneLabel()

    /**
     * Not a subtype of LaneLabel, so it cannot be used where a LaneLabel is expected.
     */
    data class Label(
        val text: UiText,
        val contentDescription: UiText,
        @ColorRes val color: Int
    )
}
