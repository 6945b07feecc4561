/*
 * Supplies a primary button's content slot, showing a progress indicator while state.loading is
 * true and the label otherwise.
 */
package app.gifting.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.gifting.GiftingState.GiftingForm
import app.ui.components.LoadingIndicator
import app.ui.theme3.LocalSpacing

/** Button content: a progress indicator while the form is loading, the label otherwise. */
internal fun primaryButtonContent(
    state: GiftingForm,
    text: String
): @Composable RowScope.() -> Unit = {
    if (state.loading) {
        // The indicator's size comes from the theme's medium spacing value, not from the text
        // size.
        LoadingIndicator(
            modifier =
                Modifier.size(LocalSpacing.current.medium),
        )
    } else {
        // One line with an ellipsis keeps a long label from growing the button's height.
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
