/*
 * Provides a shared button-content lambda that shows the reset-filters string underlined in the
 * theme's primary text colour. The colour is read from ThemeLocals each time the lambda composes.
 */
package app.feedback2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import app.ui.theme3.ThemeLocals

object TextButtonLambdas {
    val textButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.reset_filters),
            color = ThemeLocals.colors.current.textPrimary,
            textDecoration = TextDecoration.Underline,
        )
    }
}
