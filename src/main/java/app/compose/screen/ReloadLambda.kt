/*
 * A two-argument function that maps the transactions captured at construction, with hasMore and
 * isBottomReached both true. As a result, month changes get headers and every transaction gets a
 * trailing divider.
 */
package app.compose.screen

import app.loyalty.PointsTransaction

class ReloadLambda(private val viewModel: DorviRelTransactionsViewModel, private val models: List<PointsTransaction>) : Function2<List<PointsTransaction>, List<PointsTransaction>, List<TransactionListItem>> {
    override fun invoke(p1: List<PointsTransaction>, p2: List<PointsTransaction>): List<TransactionListItem> {
        return viewModel.mapper.toListItems(models, hasMore = true, isBottomReached = true)
    }
}
