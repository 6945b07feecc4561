/*
 * Wraps a back callback in a Compose icon button whose icon comes from the shared lambda holder.
 */
package app.ingredients

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class BackButtonContent(private val onBackPressed: () -> Unit) {
    @Composable
    fun Content() {
        IconButton(
            onClick = onBackPressed,
            content = SearchComposableLambdas.iconTextLambda
        )
    }
}
