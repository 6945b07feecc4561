package app.ui.components

import androidx.compose.runtime.Composable

/**
 * Centered empty state: the icon, then the title and the description below it.
 */
@Composable
fun emptyView(
    icon: @Composable () -> Unit,
    title: String,
    description: String,
) {
    EmptyResult(icon = icon, title = title, description = description)
}
