package app.scratch2

import androidx.compose.animation.AnimatedContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * The count of a labeled value; a new count slides and fades in over the old one
 * (countTransitionSpec).
 */
@Composable
fun AnimatedCount(count: Int, modifier: Modifier, textStyle: TextStyle) {
    AnimatedContent(
        targetState = count,
        modifier = modifier,
        transitionSpec = countTransitionSpec,
        label = "animated-count",
    ) { targetCount ->
        Text(text = targetCount.toString(), maxLines = 1, style = textStyle)
    }
}
