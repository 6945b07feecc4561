package composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key

/** [content] in its own group under [key], for a ComposeView's setContent; [tracked] is not used. */
fun ComposableContent(key: Int, content: @Composable () -> Unit, tracked: Boolean): @Composable () -> Unit =
    { key(key) { content() } }
