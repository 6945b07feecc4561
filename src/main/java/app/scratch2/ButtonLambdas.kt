/*
 * Holds one composable lambda, created once as a property of the object, that shows the hello
 * string resource with the theme's button horizontal and vertical padding in bodyMedium style;
 * every read of the property returns this same instance.
 */
package app.scratch2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

object ButtonLambdas {
    val buttonContentLambda = composableLambdaInstance(1994289209, false, @Composable {
            Text(
                stringResource(R.string.hello),
                Modifier.Companion.padding(
                    horizontal = ThemeLocals.spacings.current.buttonHorizontal,
                    vertical = ThemeLocals.spacings.current.buttonVertical
                ),
                style = ThemeLocals.typography.current.bodyMedium
            )
        })
}
