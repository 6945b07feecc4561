/*
 * Lays out the gifting form: a list holding the amount input above a full-width primary button.
 * Remembered state holds the latest amount and whether it passed the supplied validator, and the
 * button is enabled only while that result is true. A click sends the order button label and the
 * current amount to onSelect. GiftingSurface puts the same content in a bordered card without a
 * selection handler.
 */
package app.gifting.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import app.gifting.GiftingState.GiftingForm
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.components.PrimaryButton

@Composable
private fun GiftingSurface(
    viewData: GiftingForm,
    validateGiftingAmountOnChange: (amount: Int) -> Boolean,
) {
    val spacing = LocalSpacing.current.borderWidth
    val colors = LocalColors.current
    val border = BorderStroke(width = spacing, color = colors.border)
    val backgroundColor = colors.surface

    Surface(
        modifier = Modifier,
        shape = LocalShapes.current.card,
        color = backgroundColor,
        border = border,
    ) {
        GiftingContent(viewData, validateGiftingAmountOnChange, null)
    }
}

@Composable
internal fun GiftingOutlinedTextField(
    viewData: GiftingForm,
    validateGiftingAmountOnChange: (amount: Int) -> Boolean,
    onSelect: ((String, Int) -> Unit)?,
) {
    val finish = stringResource(R.string.legacyOrder_order_button)

    Column(
        modifier = Modifier
            .padding(LocalSpacing.current.contentPadding)
            .fillMaxSize(),
    ) {
        // Starts false, so the button stays disabled until an amount change has been validated.
        val validState = remember { mutableStateOf(false) }

        val amountState = remember { mutableStateOf(0) }

        // Rebuilt only when the validator changes, so recompositions hand the same callback to
        // GiftingAmountInput.
        val onAmountChange: (Int) -> Unit = remember(validateGiftingAmountOnChange) {
            { amount ->
                amountState.value = amount
                validState.value = validateGiftingAmountOnChange(amount)
            }
        }

        // weight(1f) gives the list the height the button leaves free, which keeps the button at
        // the bottom.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .wrapContentHeight(Alignment.Top),
        ) {
            item {
                GiftingAmountInput(
                    viewData = viewData,
                    onAmountChange = onAmountChange,
                )
            }
        }

        PrimaryButton(
            onClick = remember(finish, onSelect) {
                {
                    // Reads amountState at click time, not at composition, so the remembered
                    // lambda still sends the latest amount. With a null onSelect, the click does
                    // nothing.
                    onSelect?.invoke(finish, amountState.value)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Bottom),
            enabled = validState.value,
        ) {
            primaryButtonContent(viewData, finish)()
        }
    }
}
