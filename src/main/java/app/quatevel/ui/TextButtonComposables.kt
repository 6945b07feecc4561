package app.quatevel.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

object TextButtonComposables {

    // Text button label drawn with the body style in the predefined color.
    @JvmField
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        val textResId = 2131951661
        // Only the color overrides the body style.
        Text(stringResource(textResId), style = ThemeLocals.typography.current.body().copy(color = Color.White))
    }
}
