/*
 * Holds one shared composable lambda that shows a full-width, padded loading line using the
 * theme's spacing and headline typography.
 */
package app.ui.transaction

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

object ProfileComposables {
    /**
     * Stored as a val in an object, so every caller shares one lambda instance; the theme values
     * are read each time it composes.
     */
    val loadingLambda = @Composable {
        Text(
            text = stringResource(id = R.string.loading_ellipsis),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = ThemeLocals.spacing.current.horizontal,
                    vertical = ThemeLocals.spacing.current.vertical
                ),
            style = ThemeLocals.typography.current.headlineLarge
        )
    }
}
