/*
 * Builds a shareable chat message for the active shopping list, which is the order list in order
 * mode and otherwise the my list. The no-argument invoke picks and sorts the lines, then hands
 * them to the lines overload. That overload asks the repository to create a shared list and, given
 * a non-blank id, formats a message with a region-specific URL and one bullet per line. Every
 * failure comes back as a ShareListError inside Result2.
 */
package app.sharedlist

import kotlinx.coroutines.Dispatchers
import app.list2.ShoppingListHolder
import app.listing.ListItem
import app.mylist.sort.ListSortComparatorProvider
import app.checkout7.Product2
import app.region.Region
import kotlinx.coroutines.withContext
import listdomain.IsOrderModeUseCase
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.model.list.ListLine
import region.GetRegionUseCase
import result.Result2
import sharedlist.DefaultSharedListRepository

class GetShareableListTextUseCase(
    private val sharedListRepository: DefaultSharedListRepository,
    private val getRegionUseCase: GetRegionUseCase,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val getListSortComparatorUseCase: ListSortComparatorProvider,
    private val orderListStore: ShoppingListHolder<OrderList>,
    private val myListStore: ShoppingListHolder<MyList>,
) {
    /**
     * A missing active list, a failed create call and a blank returned id each map to their own
     * case.
     */
    sealed interface ShareListError {
        data object ListOfLinesWasNotFound : ShareListError
        data object ListWasNotCreated : ShareListError
        data object EmptyListIdFromBackend : ShareListError
    }

    private suspend fun createMessageWithListAndUrl(
        lines: List<ListLine<ListItem>>,
        listId: String,
    ): String {
        // Belgium gets the -be host and every other region the -nl host; the id is appended
        // directly, so id "abc" ends the URL in "gedeelde-lijst/abc".
        val listUrl = when (getRegionUseCase()) {
            Region.BELGIUM -> "https://www.shop-be.example/mijnlijst/gedeelde-lijst/"
            else -> "https://www.shop-nl.example/mijnlijst/gedeelde-lijst/"
        }.plus(listId)
        val list = withContext(Dispatchers.IO) {
            val title = "*Mijn boodschappenlijstje*"
            // The "\n" prefix puts the first bullet under the title; quantity 2 of a Product2
            // titled "Melk" with subtitle "1 l" gives " • 2x Melk (1 l)", while other items get no
            // subtitle.
            val body = lines.joinToString("\n", prefix = "\n") { line ->
                val productSubtitle =
                    if (line.shoppable is Product2) " (" + line.shoppable.subtitle + ")" else ""
                " • " + line.quantity + "x " + line.shoppable.title + productSubtitle
            }
            title + body
        }
        // trimMargin strips everything up to each "|", leaving header, URL, a blank line, then
        // title and bullets.
        return """
            |*Boodschappenlijst die ik met jou wil delen*
            |$listUrl
            |
            |$list
            """.trimMargin()
    }

    /**
     * Shares the list in use: the order list in order mode, else the my list, its lines in the
     * list's sort order. No list is an error.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Result2<ShareListError, String> {
        val list = if (isOrderModeUseCase.isOrderMode()) orderListStore.list else myListStore.list
        val lines = list?.lines ?: return Result2.Failure(ShareListError.ListOfLinesWasNotFound)
        // The unchecked cast, hence the suppression, turns the store's lines into
        // ListLine<ListItem> after sorting, so the bullets follow the list's sort order.
        return invoke(lines.sortedWith(getListSortComparatorUseCase.getSortComparator()) as List<ListLine<ListItem>>)
    }

    /**
     * Shares the lines in the order given, without sorting them.
     */
    suspend operator fun invoke(
        lines: List<ListLine<ListItem>>,
    ): Result2<ShareListError, String> {
        return when (val created = sharedListRepository.createSharedList(lines)) {
            is Result2.Success -> {
                val id = created.value
                // A blank id would produce a URL ending in the bare path, so it is reported
                // instead.
                if (id.isNullOrBlank()) {
                    Result2.Failure(ShareListError.EmptyListIdFromBackend)
                } else {
                    Result2.Success(createMessageWithListAndUrl(lines, id))
                }
            }
            // Any backend error is reported as a list that could not be created
            is Result2.Failure -> Result2.Failure(ShareListError.ListWasNotCreated)
        }
    }
}
