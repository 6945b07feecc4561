/*
 * Builds one lazy-list item for the ingredient search header: a row with the title and a badge, a
 * subtitle, a full-width primary button that calls onAddClick, and a centered limit caption.
 * Spacing, colors, typography and the button shape all come from AppTheme.
 */
package app.ingredients

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme5.AppTheme
import app.ui.components.ButtonVariant
import app.ui.components.TypedButton

/**
 * Only the click handler is configurable, and every text comes from resources or literals, so the
 * item reads no state.
 */
internal fun IngredientsHeaderItem(
    onAddClick: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(
            top = AppTheme.spacings.screenTop,
        ),
    ) {
        Text(
            text = stringResource(R.string.ingredient_search_title),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
        )
        // Horizontal padding separates the badge from the title on its left and from the row's
        // end.
        HeaderBadge(
            modifier = Modifier.padding(horizontal = AppTheme.spacings.regular),
        )
    }

    Text(
        text = stringResource(R.string.ingredient_search_subtitle),
        modifier = Modifier.padding(
            top = AppTheme.spacings.titleSubtitleSpacing,
        ),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.body,
    )

    TypedButton(
        variant = ButtonVariant.PRIMARY,
        onClick = onAddClick,
        modifier = Modifier
            .padding(top = AppTheme.spacings.regular)
            .fillMaxWidth(),
        shape = AppTheme.shapes.button,
    ) {
        // The label is a literal, while the other texts in this item use string resources.
        Text(text = "+Scan and cook")
    }

    Box(modifier = Modifier.fillMaxWidth()) {
        // The Box fills the width, so Center alignment centers the caption across the whole item
        // rather than at its start.
        Text(
            text = stringResource(R.string.ingredient_search_limit_text),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    top = AppTheme.spacings.captionTop,
                    bottom = AppTheme.spacings.captionBottom,
                ),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
    }
}
