/*
 * Stacks the campaign header above the amount form in a horizontally centred column. The header
 * appears only when the first stamp image has a URL. The validation and selection callbacks go
 * unchanged to GiftingOutlinedTextField.
 */
package app.gifting.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.gifting.GiftingState.GiftingForm

@Composable
internal fun GiftingContent(
    viewData: GiftingForm,
    validateGiftingAmountOnChange: (amount: Int) -> Boolean,
    onSelect: ((String, Int) -> Unit)?,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        viewData.stampImages.firstOrNull()
            ?.url?.let {
                TwoLineText(
                    imageUrl = it,
                    description = viewData.campaignName,
                )
            }

        GiftingOutlinedTextField(
            viewData = viewData,
            validateGiftingAmountOnChange = validateGiftingAmountOnChange,
            onSelect = onSelect,
        )
    }
}
