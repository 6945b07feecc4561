/*
 * Renders the dialog's confirm-button label, resolving its text resource and centering it inside
 * the button.
 */
package app.optionsdialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.design.utils.resources

@Composable
internal fun ButtonLabelContent(viewData: OptionsDialogViewData) {
    Text(
        text = viewData.confirmButtonText.resolve(resources()),
        textAlign = TextAlign.Center,
    )
}
