package address

import app.label.text.UiText

/**
 * The address line a screen shows above its content (checkout.address.CheckoutAddressMapper builds
 * it): the address text, the hint that invites a change, and the slot notice shown as a tooltip.
 */
data class Address2(
    val text: UiText,
    val hint: Hint?,
    val tooltip: Tooltip?,
) {
    /**
     * Highlight draws attention to a home address that can be changed; Default is the plain hint.
     */
    sealed interface Hint {
        data object Default : Hint
        data object Highlight : Hint
    }

    /**
     * A slot notice under the address; the style follows the notice's severity.
     */
    data class Tooltip(val message: String, val style: Style) {
        enum class Style { Icon, IconAndPointer, Pointer, Tip }
    }
}
