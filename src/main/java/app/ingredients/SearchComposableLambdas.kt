/*
 * Keeps reusable composable lambdas as fields of one object, so callers share the same instances
 * as slot content. Each lambda draws a fixed piece of UI from resources and theme locals: a photo
 * button label, the icon used by the back button, the list title, a single text and an empty slot.
 */
package app.ingredients

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

internal object SearchComposableLambdas {

    val takePhotoButtonLambda: @Composable RowScope.() -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One tint colours both the icon and the label so they always match.
            val tint: Color = Color.White
            // The icon carries no content description; the label beside it is the only text.
            Icon(
                painter = painterResource(id = 2131232700),
                contentDescription = null,
                tint = tint
            )
            Text(
                text = "Maak foto",
                modifier = Modifier.padding(
                    start = ThemeLocals.spacings.current.spacingMedium()
                ),
                color = tint,
                style = ThemeLocals.typography.current.bodySmall()
            )
        }
    }

    val iconTextLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = 2131232205),
            contentDescription = stringResource(id = 2131953361)
        )
    }

    /**
     * The LazyItemScope receiver lets this be passed directly as a lazy list item, as the list
     * builder does for its first row.
     */
    val listItemLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = 2131952979),
            modifier = Modifier.padding(
                top = ThemeLocals.spacings.current.spacingMedium()
            ),
            color = ThemeLocals.colors.current.textColor(),
            style = ThemeLocals.typography.current.titleMedium()
        )
    }

    val emptyTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = 2131952972)
        )
    }

    /**
     * Draws nothing; the top bar uses it as its title.
     */
    val emptyContentLambda: @Composable () -> Unit = { }
}
