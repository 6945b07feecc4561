/*
 * Holds the immutable view data for a toolbar: an indicator, a title with optional coloured
 * subtitles, an optional loading flag and a list of icon buttons. The toolbar composables read it
 * as given. Indicator is sealed, so a renderer can handle both of its shapes, OneIcon and
 * TwoIcons, without an else branch. Both factory objects, ToolbarIndicatorData and Icon, build
 * only OneIcon.
 */
package app.buttons

import com.eldevex.albertheijn.R

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.label.text.UiText

data class GarleTroToolbarViewData(
    val indicator: Indicator,
    val title: Title,
    val loading: Boolean?,
    val buttons: List<Button>,
) {
    data class Title(
        val title: UiText,
        val leftSubtitle: Subtitle?,
        val rightSubtitle: Subtitle? = null,
    ) {
        /** A title with its subtitle on the left. */
        constructor(mainTitle: UiText, subtitle: Subtitle?) : this(mainTitle, subtitle, null)

        data class Subtitle(
            val text: UiText,
            @ColorRes val color: Int,
        ) {
            // Takes the same arguments as the primary constructor, with colour first, and builds
            // an identical Subtitle.
            constructor(@ColorRes textColor: Int, text: UiText) : this(text, textColor)
        }
    }

    data class Button(
        @DrawableRes val primaryIconId: Int,
        @DrawableRes val variationIconId: Int? = null,
        val contentDescription: UiText,
        val tooltip: UiText? = null,
        val isAnimatedIcon: Boolean = false,
        val isTintSafe: Boolean = true,
    )

    sealed interface Indicator {
        val isClickable: Boolean

        /** The shopping-intent indicator: its icon, clickable while the drop-down shows (one icon, untinted). */
        object ToolbarIndicatorData {
            /**
             * Builds a OneIcon from indicatorIconRes alone, clickable exactly when
             * isDropdownVisible is true; for example (icon, dropdown, true, false) gives a
             * non-clickable indicator.
             */
            operator fun invoke(@DrawableRes indicatorIconRes: Int, @DrawableRes dropdownIconRes: Int, isRed: Boolean, isDropdownVisible: Boolean): Indicator =
                OneIcon(indicatorIconRes, isClickable = isDropdownVisible)
        }

        /** One icon, clickable or not. */
        object Icon {
            operator fun invoke(@DrawableRes icon: Int, isClickable: Boolean): Indicator = OneIcon(icon, isClickable)
        }

        data class OneIcon(
            @DrawableRes val icon: Int,
            override val isClickable: Boolean,
        ) : Indicator

        /**
         * Each side carries a highlighted and a grayed drawable, and the grayed ones default to
         * fixed resources, so callers usually pass only the highlighted pair.
         */
        data class TwoIcons(
            val leftIconHighlighted: Int,
            val leftIconGrayed: Int = R.drawable.tap_collect_pos_to_bonus_half_gray_small,
            val rightIconHighlighted: Int,
            val rightIconGrayed: Int = R.drawable.tap_collect_pos_to_bonus_half_right_gray_small,
            val isLeftHighlighted: Boolean,
            override val isClickable: Boolean,
        ) : Indicator
    }
}
