package app.goal.ui

import androidx.compose.runtime.Composable
import app.ui.components.NavigationBack

// Shows NavigationBack with only its action set; every other parameter keeps its default
@Composable
fun GoalIdleContent(
    action: () -> Unit
) =
    NavigationBack(
        onClosePressed = action
    )
