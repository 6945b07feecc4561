/*
 * Renders a gift card redemption form: a centred title, a tappable more-info label, numeric
 * barcode and pin code fields, an optional error message and a submit button. The two field values
 * live in saveable local state seeded from the view data, so typing changes only this state until
 * submit passes both strings to onSubmitClick. One focus requester is attached to exactly one
 * field, chosen by whether the view data already holds a barcode, and a one-time effect focuses
 * that field after the first composition. When either field gains focus, a coroutine is launched
 * that scrolls it into view.
 */
@file:JvmName("GiftCardFormKt")

package app.compose.actions

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import app.compose.modifier.FormErrorMessage
import app.design.utils.resources
import app.giftcard.GiftCardFormViewData
import app.theme5.getBrandColors
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens
import app.ui.components.PrimaryButton
import app.ui.components.TextField
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun renderForm(
    modifier: Modifier,
    viewData: GiftCardFormViewData,
    onMoreInfoClick: () -> Unit,
    onSubmitClick: (barcode: String, pinCode: String) -> Unit,
) {
    // Scope for the suspending bringIntoView calls, which are launched from the non-suspending
    // focus callbacks below.
    val scope = rememberCoroutineScope()
    // Both fields attach this same requester in their modifier chains.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Attached to only one field, because the two conditions on the view data's barcode below are
    // opposites.
    val focusRequester = remember { FocusRequester() }
    val context = resources()
    // Seeded from the view data only on first composition, so later view data with a different
    // barcode does not replace what the user typed. rememberSaveable also keeps the text across
    // configuration changes.
    val barcode = rememberSaveable { mutableStateOf(viewData.barcodeInput.value) }
    val pinCode = rememberSaveable { mutableStateOf(viewData.pinCodeInput.value) }

    val spacingTokens = getSpacingTokens()
    val brandColors = getBrandColors()
    val typographyTokens = getTypographyTokens()

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = viewData.title.resolve(context),
            modifier = Modifier.padding(horizontal = spacingTokens.medium),
            color = brandColors.textPrimary,
            textAlign = TextAlign.Center,
            style = typographyTokens.heading,
        )
        Text(
            text = viewData.moreInfoLabel.resolve(context),
            modifier = Modifier
                .padding(
                    start = spacingTokens.medium,
                    top = spacingTokens.medium,
                    end = spacingTokens.medium,
                    bottom = spacingTokens.large,
                )
                .clickable { onMoreInfoClick() },
            textAlign = TextAlign.Center,
            style = typographyTokens.body.copy(color = brandColors.link),
        )
        // The barcode field takes the initial focus while no barcode is known yet.
        var barcodeModifier = Modifier
            .heightIn(min = spacingTokens.small)
            .padding(horizontal = spacingTokens.medium, vertical = spacingTokens.large)
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester)
        // Tests the barcode provided by the view data, not the edited local state. With an empty
        // provided barcode, this field stays the focus target even after the user types into it.
        if (viewData.barcodeInput.value.isEmpty()) {
            barcodeModifier = barcodeModifier.then(Modifier.focusRequester(focusRequester))
        }
        // The field is disabled while loading, which also blocks edits, and input is capped at the
        // view data's maxLength.
        TextField(
            modifier = barcodeModifier,
            value = barcode.value,
            placeholder = viewData.barcodeInput.hint.resolve(context),
            enabled = !viewData.isLoading,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
            ),
            maxLength = viewData.barcodeInput.maxLength,
            onValueChange = { barcode.value = it },
            onFocusChanged = { focusState ->
                if (focusState.isFocused) {
                    // bringIntoView suspends, so it runs in the remembered scope. It fires on
                    // every focus gain, including the initial one requested below.
                    scope.launch { bringIntoViewRequester.bringIntoView() }
                }
            },
        )
        // Otherwise the pin code field takes the initial focus.
        var pinCodeModifier = Modifier
            .heightIn(min = spacingTokens.small)
            .padding(horizontal = spacingTokens.medium, vertical = spacingTokens.large)
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester)
        // This is the exact complement of the barcode field's condition, so a provided barcode
        // such as "1234" moves the initial focus to the pin code field.
        if (viewData.barcodeInput.value.isNotEmpty()) {
            pinCodeModifier = pinCodeModifier.then(Modifier.focusRequester(focusRequester))
        }
        TextField(
            modifier = pinCodeModifier,
            value = pinCode.value,
            placeholder = viewData.pinCodeInput.hint.resolve(context),
            enabled = !viewData.isLoading,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            maxLength = viewData.pinCodeInput.maxLength,
            onValueChange = { pinCode.value = it },
            onFocusChanged = { focusState ->
                if (focusState.isFocused) {
                    scope.launch { bringIntoViewRequester.bringIntoView() }
                }
            },
        )
        // Keyed on Unit, so focus is requested once each time this enters composition. The effect
        // runs after the composition is applied, when the requester is already attached to the
        // chosen field.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        // Shown only while the view data carries an error; null leaves it out of the layout.
        viewData.errorMessageViewData?.let { errorMessageViewData ->
            FormErrorMessage(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacingTokens.medium, vertical = spacingTokens.large),
                viewData = errorMessageViewData,
            )
        }
        // Submits the current local field values, not the view data's inputs. The button is
        // enabled when not loading and at least one field has text: barcode "123" with an empty
        // pin code enables it, while both empty disables it.
        PrimaryButton(
            onClick = { onSubmitClick(barcode.value, pinCode.value) },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = spacingTokens.small)
                .padding(horizontal = spacingTokens.medium, vertical = spacingTokens.large),
            enabled = !viewData.isLoading && (barcode.value.isNotEmpty() || pinCode.value.isNotEmpty()),
        ) {
            Text(text = viewData.submitLabel.resolve(resources()))
        }
    }
}
