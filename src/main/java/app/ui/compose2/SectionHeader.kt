/*
 * Shows one fixed string resource as a section title, styled with the theme's header typography.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

@Composable
fun SectionHeader(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, so its effects sit outside the two padding calls,
    // which add large horizontal and medium top spacing.
    Text(
        stringResource(2131953168),
        modifier = modifier
            .padding(horizontal = ThemeLocals.LocalSpacing.current.large)
            .padding(top = ThemeLocals.LocalSpacing.current.medium),
        style = ThemeLocals.LocalTypography.current.header
    )
}
