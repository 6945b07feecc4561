package app.delivery.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import linkbutton.LinkButton
import linkbutton.LinkButtonStyle
import app.label.text.UiText
import app.design.utils.resources

/**
 * Nothing is drawn when the text is null; the link then takes no space in the layout.
 */
@Composable
fun OptionalTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    viewData: UiText?
) {
    if (viewData != null) {
        LinkButton(
            text = viewData.resolve(resources()),
            modifier = modifier
                .fillMaxWidth(),
            style = LinkButtonStyle.Regular,
            onClicked = onClick
        )
    }
}
