/*
 * Turns a SubscriptionState and the form's validity into one ScreenState.Content. The address, the
 * renbenor method and the region fee note are built the same way for every state. The when block
 * then picks the title, body text, checkbox, button and small print. Loading and NotSubscribed
 * share a centred signup form, while Subscribed gets start-aligned text and no form controls.
 */
package subscription.ui

import com.eldevex.albertheijn.R

import region.IsDutchRegionUseCase
import androidx.compose.ui.Alignment
import app.button2.ButtonState
import checkout.address.CheckoutAddressMapper
import app.order.renbenor.RenbenorMethodMapper
import app.label.text.ResourceString
import app.ui.viewdata3.AlignedTextViewData
import app.ui.viewdata3.CheckBoxViewData
import app.ui.viewdata3.PrimaryButtonViewData
import app.ui.viewdata3.ScreenState

/**
 * Builds the screen content for one subscription state; address and renbenor method are built
 * the same way for every state.
 */
internal class SubscriptionViewFactory(
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
    private val addressViewDataMaker: CheckoutAddressMapper,
    private val methodViewDataMaker: RenbenorMethodMapper,
) {

    fun buildViewData(
        subscriptionState: SubscriptionState,
        formValid: Boolean,
    ): ScreenState.Content {
        val method = methodViewDataMaker.createViewState()
        // The address is built with a null argument on every call, so it never depends on the
        // subscription state.
        val address = addressViewDataMaker.createState(null)
        // The fee note is set only when the region use case returns true; otherwise the content
        // gets null for it.
        val dutchRegionNoteText = if (isDutchRegionUseCase()) {
            ResourceString(stringResId = R.string.dutch_region_fee_note)
        } else {
            null
        }

        val title: AlignedTextViewData
        val text: AlignedTextViewData
        val checkbox: CheckBoxViewData?
        val primaryButton: PrimaryButtonViewData?
        val smallPrintText: ResourceString?

        when (subscriptionState) {
            // Loading shows the same form as NotSubscribed; only the button state differs.
            SubscriptionState.Loading,
            SubscriptionState.NotSubscribed,
            -> {
                title = AlignedTextViewData(
                    Alignment.CenterHorizontally,
                    ResourceString(stringResId = R.string.subscription_title),
                )
                text = AlignedTextViewData(
                    Alignment.CenterHorizontally,
                    ResourceString(stringResId = R.string.subscription_text),
                )
                // The checkbox's checked state is taken straight from formValid, not held
                // separately.
                checkbox = CheckBoxViewData(
                    text = ResourceString(stringResId = R.string.subscription_checkbox_text),
                    isChecked = formValid,
                )
                primaryButton = PrimaryButtonViewData(
                    ResourceString(stringResId = R.string.subscription_button_text),
                    when {
                        // Loading is checked first, so it wins over formValid: Loading with a
                        // valid form still gives Loading, NotSubscribed with a valid form gives
                        // Enabled, and anything else gives Disabled.
                        subscriptionState == SubscriptionState.Loading ->
                            ButtonState.Loading
                        formValid -> ButtonState.Enabled
                        else -> ButtonState.Disabled
                    },
                )
                smallPrintText = ResourceString(stringResId = R.string.subscription_small_print)
            }
            is SubscriptionState.Subscribed -> {
                title = AlignedTextViewData(
                    Alignment.Start,
                    ResourceString(stringResId = R.string.subscription_title),
                )
                text = AlignedTextViewData(
                    alignment = Alignment.Start,
                    text = when (val email = subscriptionState.email) {
                        null -> ResourceString(stringResId = R.string.subscription_subscribed_without_email_text_message,
                        )
                        else -> ResourceString(stringResId = R.string.subscription_subscribed_with_email_text_message,
                            args = listOf(email),
                        )
                    },
                )
                // Subscribed has no checkbox, button or small print, so these are null in the
                // content.
                checkbox = null
                primaryButton = null
                smallPrintText = null
            }
        }

        // The arguments are positional, so their order must match ScreenState.Content's
        // parameters.
        return ScreenState.Content(
            address,
            method,
            title,
            text,
            checkbox,
            primaryButton,
            smallPrintText,
            dutchRegionNoteText,
        )
    }
}
