/*
 * Resolves the label's text against the current context's resources and draws it as a Compose
 * Text. The rounded corner size, fill colour, text colour, horizontal padding and typography all
 * come from the theme locals, so the tag follows the active theme.
 */
package app.label

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import app.label.content.LabelContent
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography

/**
 * A small tag: its text on a rounded pill, as the add-options rows draw their tag.
 */
@Composable
fun Label(modifier: Modifier = Modifier, content: LabelContent) {
    // A new LabelContent subclass needs its own branch here. Clip comes before background so the
    // fill takes the rounded shape. Padding comes after background so the extra space lies inside
    // the pill.
    when (content) {
        is LabelContent.Text -> Text(
            text = content.text.resolve(LocalContext.current.resources),
            modifier = modifier
                .clip(RoundedCornerShape(LocalDimens.current.small))
                .background(LocalColors.current.infoTagBackground)
                .padding(horizontal = LocalDimens.current.gap),
            color = LocalColors.current.tagContent,
            style = LocalTypography.current.title,
        )
    }
}
