package app.ui.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import app.ui.theme3.ThemeLocals

object SnackbarComponents {

    @Composable
    fun SnackbarHost(snackbarHostState: SnackbarHostState) {
        // Every snackbar in this host is drawn by SnackbarMessage, so any action label in the data
        // is never shown.
        androidx.compose.material3.SnackbarHost(
            snackbarHostState,
            snackbar = SnackbarComposableHolder.SnackbarContentLambda
        )
    }

    @Composable
    fun SnackbarMessage(message: String, onDismiss: Function0<Unit>) {
        // Full width with height taken from content; background is applied before padding so the
        // colour fills the padded area.
        val fillMaxWidth = Modifier.fillMaxWidth(1.0f).wrapContentHeight()
        val backgroundColor = ThemeLocals.LocalAppColors.current.snackbarBackground
        val backgroundModifier = fillMaxWidth.background(backgroundColor, RectangleShape)
        val padding = backgroundModifier.padding(ThemeLocals.LocalDimens.current.snackbarPadding)
        val verticalAlignment2 = Alignment.CenterVertically

        Row(
            modifier = padding,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = verticalAlignment2
        ) {
            // Remembered inside the row so the interaction source, and the ripple state tied to
            // it, survive recomposition.
            val interactionSource = remember { MutableInteractionSource() }
            val dismissClickable = Modifier.clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false),
                onClick = onDismiss
            )
            val painter = painterResource(2131231874)
            // The icon is the only tappable dismiss target; the null description keeps screen
            // readers from announcing it.
            Icon(painter, null, dismissClickable, ThemeLocals.LocalAppColors.current.onSnackbar)
            // Start padding spaces the text from the icon; text and icon share the onSnackbar
            // colour.
            val textModifier = Modifier.padding(start = ThemeLocals.LocalDimens.current.snackbarIconSpacing)
            val textStyle = ThemeLocals.LocalTextStyles.current.snackbarText
            Text(
                message,
                textModifier,
                ThemeLocals.LocalAppColors.current.onSnackbar,
                style = textStyle
            )
        }
    }
}
