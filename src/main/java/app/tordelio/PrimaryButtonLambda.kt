/*
 * Draws the primary button's label as a single labelLarge line, ending it with an ellipsis when it
 * does not fit; ActionButtonsLambda invokes it with the button content's RowScope as this.
 */
package app.tordelio

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme3.LocalTypography

/**
 * Content of the primary action button
 */
class PrimaryButtonLambda(val title: String) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = title,
            modifier = Modifier.buttonModifier(title),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTypography.current
                .labelLarge
        )
    }

}
