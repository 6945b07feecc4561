package favorites.ui

import androidx.compose.material3.IconButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import app.ui.theme3.LocalTypography

// test 0: navigation icon button for the given click action; otherwise the given content with the label text style
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ActionContent2(
    test: Int,
    onNavigateUp: Function<*>
) {
    // The lambda is cast to a click handler when test is 0 and to composable content otherwise; a
    // lambda of the other kind fails the cast at runtime.
    if (test == 0) {
        IconButton(
            onClick = onNavigateUp as () -> Unit,
            content = TopBarIcons.navigateUp
        )
    } else {
        ProvideTextStyle(LocalTypography.current.labelMedium) {
            (onNavigateUp as @Composable () -> Unit)()
        }
    }
}
