package receipt

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.label.text.UiText
import app.label.text.ViewContentDescription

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

    /**
     * A priced line: its title, an optional quantity before the price, the formatted price and
     * the text read out for it, coloured by [rowStyle] and set in [weight].
     */
    data class SectionRow(
        val header: UiText,
        val amount: UiText? = null,
        val label: String,
        val uiText: UiText,
        val rowStyle: RowStyle = RowStyle.DEFAULT,
        val weight: Weight = Weight.REGULAR,
    ) : Item2() {
        enum class RowStyle { DEFAULT, ACCENT_BONUS, ACCENT_AH }

        enum class Weight { REGULAR, BOLD, EXTRA_BOLD }
    }

    /**
     * A titled group of entries (earlier payments, deposits) with its total; an optional section
     * shows its first [numberOfActive] entries until it is expanded.
     */
    data class SectionData(
        val title: UiText,
        val total: ViewContentDescription?,
        val entries: List<SectionEntry>,
        val subtitle: UiText?,
        val kind: Kind,
        val isOptional: Boolean,
        val isExpanded: Boolean,
        val numberOfActive: Int,
    ) : Item2() {
        /** One entry: its title, an optional quantity, the formatted price and whether it is accented. */
        data class SectionEntry(
            val title: UiText,
            val value: UiText?,
            val detail: String,
            val highlighted: Boolean,
        )

        enum class Kind { PAYMENT, DEPOSIT }
    }
}
