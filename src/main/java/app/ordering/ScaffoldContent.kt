package app.ordering

import androidx.compose.runtime.Composable
import app.ui.components.NavigationTopBar

/**
 * The top bar always shows the error banner text as its title content.
 */
@Composable
fun ScaffoldContent(onNavigateUp: () -> Unit) {
  NavigationTopBar(
    navigationIcon = { ActionButtonContent(onNavigateUp = onNavigateUp) },
    title = BannerLambdas.errorBannerContent
  )
}
