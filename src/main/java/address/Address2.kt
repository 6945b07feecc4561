package address

import app.label.text.ResourceString
import app.label.text.UiText
import com.eldevex.albertheijn.R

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
     * The hint is shown as the change link beside the address (tooltip2.TipView.renderLinkButton).
     */
    sealed interface Hint {
        val label: UiText get() = ResourceString(R.string.checkout_hybrid_address_change)
        val contentDescription: UiText? get() = ResourceString(R.string.checkout_hybrid_address_change_description)
        val textColorRes: Int

        data object Default : Hint {
            override val textColorRes: Int get() = R.color.blueberry_foreground_primary
        }

        data object Highlight : Hint {
            override val textColorRes: Int get() = R.color.blueberry_accent_ah
        }
    }

    /**
     * A slot notice under the address; the style follows the notice's severity.
     */
    data class Tooltip(val message: String, val style: Style) {
        enum class Style { Icon, IconAndPointer, Pointer, Tip }
    }
}
