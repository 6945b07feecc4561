/*
 * Builds a lazy-list item with a stamp card that offers to share stamps through a generated code;
 * tapping the card calls the given handler.
 */
package app.account.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.stamps.ui.StampCard
import app.ui.theme3.ThemeLocals

internal fun ShareStampsItem(
    onShareStampsClick: () -> Unit,
    scaffold: PaddingValues
): @Composable LazyItemScope.() -> Unit = {
    StampCard(
        textLabel = R.string.stamps_share_your_stamps,
        description = R.string.stamps_generate_share_code,
        resultIcon = R.drawable.stamps_premium_code,
        onCardClick = onShareStampsClick,
        tooltip = scaffold,
        stampbookHasIssue = Modifier.padding(
            top = ThemeLocals.spacings.current.cardSpacing()
        )
    )
}
