/*
 * Builds a lazy-list item that shows the earn-rewards-with-stamps title as medium title text,
 * inset by the scaffold padding passed in.
 */
package app.account.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme3.ThemeLocals

/**
 * Returns a LazyItemScope lambda instead of emitting UI, so a lazy list can place it; a title
 * longer than one line is cut off with an ellipsis.
 */
internal fun BannerItem(
    scaffold: PaddingValues
): @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.stamps_earn_rewards_with_stamps),
        modifier = Modifier.padding(scaffold),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = ThemeLocals.typography.current.titleMedium()
    )
}
