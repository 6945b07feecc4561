/*
 * Draws one plain paragraph as a full-width lazy list item, styled like the bullet rows in
 * TextItemContent.
 */
package app.savings.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

/**
 * Lazy list item showing a single full-width text.
 */
class TextRowItem(val text: String) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The medium bottom padding gives a smaller gap after this paragraph than the large gap
        // used between bullet rows.
        Text(
            text = text,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = LocalSpacings.current.mediumSpacing),
            color = LocalColors.current.onSurface,
            style = LocalTypography.current.headlineLarge,
        )
    }
}
