package app.campaign3

import androidx.compose.runtime.Composable
import app.ui.components.NavigationBackButton

// Content slot that shows only the navigation back button.
fun ContentLambda(onBackButtonClick: () -> Unit): @Composable () -> Unit = {
    NavigationBackButton(onBackButtonClick)
}
