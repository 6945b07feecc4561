/*
 * Shows a resolved message above a button, with theme spacing between them, and picks the button's
 * width from the screen width.
 */
package app.compose.actions2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.button2.button
import app.ui.theme3.ThemeLocals
import app.order.viewdata.MessageWithButtonViewData

@Composable
fun showButton(
    viewData: MessageWithButtonViewData,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val buttonModifier: Modifier
    // At 480dp or wider the button is capped at 269dp, so a 600dp screen gives a button of at most
    // 269dp. Below that, for example at 360dp, the button fills the column's width.
    if (screenWidthDp >= 480) {
        buttonModifier = Modifier.widthIn(max = 269.dp)
    } else {
        buttonModifier = Modifier.fillMaxWidth(1.0f)
    }

    // Resources from the current context resolve both the message and the button label.
    val resources = LocalContext.current.resources
    Column(verticalArrangement = Arrangement.spacedBy(ThemeLocals.LocalSpacing.current.contentSpacing())) {
        // The body style is copied with its letter spacing forced to 0.sp.
        Text(
            text = viewData.message.resolve(resources),
            style = ThemeLocals.LocalTypography.current.body().copy(letterSpacing = 0.sp),
        )
        button(
            label = viewData.buttonLabel.resolve(resources) ,
            modifier = buttonModifier,
            onClick = onButtonClick
        )
    }
}
