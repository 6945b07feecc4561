/*
 * Lane text is either Empty or Filled with UiText; the nested Label pairs tag text, a description
 * and an icon.
 */
package lane.item

import androidx.annotation.DrawableRes
import app.label.text.UiText

sealed class LaneLabel {

    data object Empty : LaneLabel()

    data class Filled(
        val label: UiText
    ) : LaneLabel()

    data class Label(
        val labelText: UiText,
        val contentDescription: UiText,
        @DrawableRes val iconRes: Int
    )
}
