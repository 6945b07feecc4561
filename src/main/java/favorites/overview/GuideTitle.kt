package favorites.overview

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.design.utils.resources
import app.label.text.UiText
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalTypography

/**
 * The create-list guide's title above its card (renderCard's header), read out as a heading. Written from its caller
 * in the style of the guide's step rows (renderItem).
 */
@Composable
fun renderTitle(title: UiText, modifier: Modifier = Modifier) {
    Text(
        text = title.resolve(resources()),
        modifier = modifier.semantics { heading() },
        color = LocalColors.current.textPrimary,
        style = LocalTypography.current.titleMedium,
    )
}
