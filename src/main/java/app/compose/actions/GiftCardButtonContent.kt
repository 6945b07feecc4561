/*
 * Supplies the row content of a submit button. It resolves the label text from the view data
 * against the current resources, then adds a spacer and a spinner only while the view data reports
 * loading.
 */
package app.compose.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.giftcard.GiftCardFormViewData
import app.ui.components.LoadingSpinner
import app.ui.theme3.LocalSpacings

/** Label of the submit button, followed by a small spinner while the form is loading. */
fun giftCardButtonContent(viewData: GiftCardFormViewData): @Composable RowScope.() -> Unit = {
    val submitLabelStringValue = viewData.submitLabel.resolve(resources())
    Text(text = submitLabelStringValue)
    if (viewData.isLoading) {
        // The spacer and the spinner each build from the bare Modifier, so neither carries the
        // other's width or size.
        val modifier = Modifier
        Spacer(modifier.width(LocalSpacings.current.small))
        LoadingSpinner(
            strokeWidth = 2,
            modifier = modifier.size(16.dp),
        )
    }
}
