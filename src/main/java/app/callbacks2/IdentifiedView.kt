package app.callbacks2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun IdentifiedView(id: Int) {
    // The factory is remembered per id, so a new view is built only when id changes.
    AndroidView(
        factory = remember(id) { IdentifiedViewFactory(id) },
        modifier = androidx.compose.foundation.layout.i_2.n(Modifier, 5),
    )
}
