package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The titled bar on one [backgroundColor] at [elevation] dp, [navigationIcon] before the title and [actions] after it. */
@Composable
fun TitledContent(
    title: @Composable () -> Unit,
    modifier: Modifier,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    backgroundColor: Color,
    elevation: Int,
) = TitledContent(
    title = title,
    modifier = modifier,
    content = navigationIcon,
    footer = actions,
    startColor = backgroundColor,
    endColor = backgroundColor,
    elevation = elevation.dp,
)
