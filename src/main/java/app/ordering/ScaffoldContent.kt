package app.ordering

import androidx.compose.runtime.Composable
import app.ui.components.NavigationTopBar

/**
 * The top bar shows the screen's title (the shared title lambda) beside the back button.
 */
@Composable
fun ScaffoldContent(onNavigateUp: () -> Unit) {
  NavigationTopBar(
    navigationIcon = { ActionButtonContent(onNavigateUp = onNavigateUp) },
    title = BannerLambdas.errorBannerContent
  )
}
