/*
 * Lays out a dialog's title block in a column indented by the theme's large horizontal spacing.
 * The title is set in titleMedium and the optional subtitle in bodyMedium below it, both in the
 * primary text colour.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography as LocalAppTypography

/**
 * Title block of the alert dialogs: the title, and below it the subtitle when one is given.
 */
@Composable
fun titleSubtitle(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
) {
    Column(modifier = modifier.padding(horizontal = LocalSpacing.current.large)) {
        Text(
            text = title,
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.titleMedium,
        )
        // An empty subtitle adds nothing, so no small top gap is left under the title. Any other
        // string, even one of only spaces, is drawn.
        if (subtitle.length > 0) {
            Text(
                modifier = Modifier.padding(top = LocalSpacing.current.small),
                text = subtitle,
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.bodyMedium,
            )
        }
    }
}
