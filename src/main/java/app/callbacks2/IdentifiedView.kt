/*
 * Shows a 5dp Android view with the given id inside Compose.
 */
package app.callbacks2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun IdentifiedView(id: Int) {
    // remember(id) keeps one factory per id, so a new factory is made only when id changes.
    AndroidView(
        factory = remember(id) { IdentifiedViewFactory(id) },
        modifier = Modifier.size(5.dp),
    )
}
