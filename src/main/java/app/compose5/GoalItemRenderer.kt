/*
 * Picks the composable for each paging list item by its subtype: a themed divider, a month header
 * through SectionHeader, or a transaction row through GoalCard.
 */
package app.compose5

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import app.compose.internal.PagingItemAdapter
import app.compose.screen.TransactionListItem
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals
import kotlin.reflect.KClass

/**
 * The item class is handed straight to PagingItemAdapter.
 */
class GoalItemRenderer(itemType: KClass<TransactionListItem>) : PagingItemAdapter<TransactionListItem>(itemType) {
    @Composable
    override fun renderItem(
        item: TransactionListItem,
        index: Int,
        screenSize: ScreenSize
    ) {
        when (item) {
            is TransactionListItem.Divider -> HorizontalDivider(color = ThemeLocals.colors.current.divider())
            is TransactionListItem.MonthSeparator -> {
                SectionHeader(data = item)
            }

            is TransactionListItem.Transaction -> {
                GoalCard(data = item)
            }
        }
    }
}
