/*
 * Shows one resource string as unstyled Text, and EmptyStateLambdas.titleLambda uses it as the
 * screen title.
 */
package app.ui.details

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R

internal class EmptyTitleContent {

    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.true_easy),
        )
    }
}
