/*
 * Holds two reusable composable lambdas: one draws nothing and serves as an empty title slot; the
 * other draws the error icon with its description and the theme's icon tint.
 */
package app.checkout3

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import app.ui.theme3.ThemeLocals

internal object ErrorStateComposables {

    val emptyContentLambda: @Composable () -> Unit = {}

    val errorStateLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_err),
            stringResource(R.string.alt_error),
            tint = ThemeLocals.LocalColors.current.iconTint
        )
    }

}
