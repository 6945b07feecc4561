package app.ui.content

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource

internal object ComposableSingletons {
    /**
     * Composable that shows a single string resource, looked up by its numeric id, as a Text.
     */
    val themedContent: @Composable () -> Unit = {
        Text(stringResource(2131952196))
    }
}
