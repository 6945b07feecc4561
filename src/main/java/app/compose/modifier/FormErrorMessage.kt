/*
 * Lays a form prompt out as a row: the icon on the left, then a column with the resolved text and,
 * if there is an action, a tappable link text that runs it. Only the main text follows promptType;
 * the link keeps the link colour and style for either type.
 */
package app.compose.modifier

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.design.utils.resources
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography

/**
 * Draws the prompt's icon and text, in the error colour for an error and the primary text colour
 * otherwise, with its action as a link under the text.
 */
@Composable
fun FormErrorMessage(modifier: Modifier = Modifier, viewData: FormErrorMessageViewData) {
    // This when is an expression over the enum, so it must cover every PromptType; a new type does
    // not compile until it gets a colour here.
    val color = when (viewData.promptType) {
        PromptType.ERROR -> LocalColors.current.error
        PromptType.INFO -> LocalColors.current.textPrimary
    }
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        // With a null content description, screen readers skip the icon and read only the text
        // next to it.
        Image(painter = painterResource(viewData.icon), contentDescription = null)
        Column(modifier = Modifier.padding(start = LocalDimens.current.small)) {
            Text(
                text = viewData.text.resolve(resources()),
                color = color,
                style = LocalTypography.current.body,
            )
            // With no action, the column holds only the message text.
            viewData.action?.let { action ->
                Text(
                    text = action.text.resolve(resources()),
                    modifier = Modifier.clickable(onClick = action.action),
                    color = LocalColors.current.link,
                    style = LocalTypography.current.link,
                )
            }
        }
    }
}
