package app.productimage.view

import androidx.compose.runtime.Composable
import app.label.text.UiText
import app.stampbooklets.StampBookletsViewData

/** The quantity screen's footer: the booklets' price and the submit button. */
@Composable
fun showSubmitButton(viewData: StampBookletsViewData, onSubmitListener: () -> Unit) =
    ProductImageScreen(viewData = viewData, onSubmitListener = onSubmitListener)

/** The footer's submit button (the checkout's): enabled only when the selection differs from the booklets held. */
@Composable
fun SubmitButton(onValueChanged: () -> Unit, buttonText: UiText, isCustomImageExist: Boolean) =
    app.checkout.SubmitButton(onSubmitListener = onValueChanged, buttonText = buttonText, enabled = isCustomImageExist)
