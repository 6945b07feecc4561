/*
 * Builds a lazy-list item with a stamp card that leads to the stamps transaction history when
 * tapped.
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

internal fun TransactionHistoryItem(
    onTransactionHistoryClick: () -> Unit,
    scaffold: PaddingValues
): @Composable LazyItemScope.() -> Unit = {
    StampCard(
        textLabel = R.string.stamps_get_insight_in_your_stamps,
        description = R.string.stamps_view_transaction_history,
        resultIcon = R.drawable.stamps_transactions,
        onCardClick = onTransactionHistoryClick,
        tooltip = scaffold,
        stampbookHasIssue = Modifier.padding(
            bottom = ThemeLocals.spacings.current.cardSpacing()
        )
    )
}
