/*
 * Holds one shared composable lambda that shows a label from a string resource in the theme's
 * accent color; its RowScope parameter is ignored and only lets it fit a row-scoped content slot.
 */
package app.scratch2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

object TextButtonLambdas {
    val textButtonLambda = composableLambdaInstance(431192700, false, @Composable { _: RowScope ->
        Text(text = stringResource(R.string.text_button_label), color = ThemeLocals.colors.current.accent)
    })
}
