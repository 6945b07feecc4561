/*
 * Models the stamp booklet selector as four states, which a `when` over the sealed interface can
 * match exhaustively. Every state returns the same button text and title. They differ in subtitle,
 * action icon, booklet limit and, for Disabled only, an extra tooltip.
 */
package app.checkout.overview2

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import app.label.text.ResourceString
import app.label.text.UiText

sealed interface StampSelectionState {
    val buttonText: ResourceString
    val maxStampBooklets: Int
    val subtitle: UiText
    /**
     * Annotating the getter lets Android lint check that this value is used as a drawable resource
     * id.
     */
    @get:DrawableRes
    val actionIcon: Int
    val title: ResourceString

    /**
     * Every parameter has a default, so Error() alone gives a zero booklet limit, the fixed error
     * subtitle and the clear icon.
     */
    data class Error(
        override val maxStampBooklets: Int = 0,
        override val subtitle: UiText = ResourceString(R.string.app_checkout_cadeauzegels_error_text),
        @DrawableRes
        override val actionIcon: Int = R.drawable.ic_clear,
    ) : StampSelectionState {
        /**
         * These are declared in the body, not the constructor, so the data class leaves them out
         * of equals, hashCode, copy and toString; the same holds for title in every state.
         */
        override val buttonText: ResourceString
            get() = ResourceString(R.string.app_checkout_cadeauzegels_payment_button_text)
        override val title: ResourceString
            get() = ResourceString(R.string.app_checkout_cadeauzegels_selector_text)
    }

    /**
     * The subtitle default is built from availableAmount, which is declared earlier. Passing
     * subtitle explicitly therefore keeps availableAmount out of the shown text.
     */
    data class Disabled(
        val availableAmount: String,
        override val maxStampBooklets: Int = 0,
        val tooltip: UiText,
        override val subtitle: UiText = ResourceString(
            R.string.app_checkout_cadeauzegels_description_tooltip,
            listOf(availableAmount),
        ),
        @DrawableRes
        override val actionIcon: Int = R.drawable.ic_info,
    ) : StampSelectionState {
        override val buttonText: ResourceString
            get() = ResourceString(R.string.app_checkout_cadeauzegels_payment_button_text)
        override val title: ResourceString
            get() = ResourceString(R.string.app_checkout_cadeauzegels_selector_text)
    }

    /**
     * Here and in OptionsSelected, maxStampBooklets has no default, so the caller must supply the
     * limit; the down arrow icon tells this state apart from OptionsSelected.
     */
    data class NothingSelected(
        val availableAmount: String,
        override val maxStampBooklets: Int,
        override val subtitle: UiText = ResourceString(
            R.string.app_checkout_cadeauzegels_description_tooltip,
            listOf(availableAmount),
        ),
        @DrawableRes
        override val actionIcon: Int = R.drawable.ic_arrow_down,
    ) : StampSelectionState {
        override val buttonText: ResourceString
            get() = ResourceString(R.string.app_checkout_cadeauzegels_payment_button_text)
        override val title: ResourceString
            get() = ResourceString(R.string.app_checkout_cadeauzegels_selector_text)
    }

    data class OptionsSelected(
        val availableAmount: String,
        override val maxStampBooklets: Int,
        override val subtitle: UiText = ResourceString(
            R.string.app_checkout_cadeauzegels_description_tooltip,
            listOf(availableAmount),
        ),
        @DrawableRes
        override val actionIcon: Int = R.drawable.ic_arrow_up,
    ) :StampSelectionState {
        override val buttonText: ResourceString
            get() = ResourceString(R.string.app_checkout_cadeauzegels_payment_button_text)
        override val title: ResourceString
            get() = ResourceString(R.string.app_checkout_cadeauzegels_selector_text)
    }
}
