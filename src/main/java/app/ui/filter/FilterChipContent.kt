package app.ui.filter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import app.design.utils.resources
import app.ui.theme3.ThemeLocals

/**
 * A promo card's subtitle line: nothing when Empty; when Filled, its text in its colour resource
 * (the theme's text colour when it has none), underlined when the state says so, on at most
 * [chipCount] lines.
 */
@Composable
fun FilterChipContent(subtitle: SubtitleState, chipCount: Int = Int.MAX_VALUE) {
    when (subtitle) {
        SubtitleState.Empty -> Unit
        is SubtitleState.Filled -> Text(
            text = subtitle.subtitle.resolve(resources()),
            color = subtitle.subtitleTextColor?.let { colorResource(it) } ?: Color.Unspecified,
            textDecoration = if (subtitle.isSubtitleUnderlined) TextDecoration.Underline else null,
            maxLines = chipCount,
            overflow = TextOverflow.Ellipsis,
            style = ThemeLocals.typography.current.bodySmall,
        )
    }
}
