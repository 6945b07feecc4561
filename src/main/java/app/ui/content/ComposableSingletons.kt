package app.ui.content

import androidx.compose.runtime.Composable
import resources.StringResources
import text.Text2

internal object ComposableSingletons {
    /**
     * Composable that shows a single string resource, looked up by its numeric id, through Text2.
     */
    val themedContent: @Composable () -> Unit = {
        Text2.show(StringResources.stringResource(2131952196))
    }
}
