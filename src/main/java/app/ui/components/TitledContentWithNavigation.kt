package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The top bar with a navigation icon on [backgroundColor]: [titleAlignment] 0 keeps the title at the start, any other
 * value centres it.
 */
@Composable
fun TitledContent(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    backgroundColor: Color,
    titleAlignment: Int,
) = TitledContent(
    title = if (titleAlignment == 0) title else {
        { Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { title() } }
    },
    content = navigationIcon,
    startColor = backgroundColor,
)

/** The back arrow that runs [onClick]. */
@Composable
fun NavigationBack(onClick: () -> Unit) = NavigationBack(onClosePressed = onClick)
