package receipt

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.label.text.UiText

/**
 * One line of a checkout or order receipt list; each kind has its own row composable in
 * `app.compose.screens3` (`TitleItemRow`, `SubtitleItemRow`, `IconItemRow`, `LabeledItemRow`).
 */
sealed class Item2 {
    /** A title line. */
    data class TitleItem(val text: UiText) : Item2()

    /** A subtitle or explanatory line. */
    data class SubtitleItem(val text: UiText) : Item2()

    /** A small icon followed by text. */
    data class IconItem(@DrawableRes val iconRes: Int, val text: UiText) : Item2()

    /** A label (string resource) at the start and its value at the end. */
    data class LabeledItem(@StringRes val labelRes: Int, val value: UiText) : Item2()

    /** A divider between groups of rows. */
    data object DividerItem : Item2()
}
