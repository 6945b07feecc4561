/*
 * Builds the my-list rows. make reads order mode once and takes the lines from OrderModeHelper's
 * order in order mode, or from its myList otherwise. It sorts them with the provider's comparator
 * and passes them to groupLines, with mapLine mapping each line; an empty list becomes the
 * EmptyStateMapper tile instead. mapLine picks the row type from the line's kind and the compact
 * flag, and LineMapperFunction reuses it with fixed flags. The mapper holds only its injected
 * collaborators.
 */
package mylistview

import com.eldevex.albertheijn.R

import app.label.text.RawString
import app.label.text.ResourceString
import app.lane.DontForgetLaneMapper
import app.campaign2.IsVariationGroupAssignedUseCase
import app.listing.ListItem
import app.member.holder.GetMemberUseCase
import app.mylist.sort.ListSortComparatorProvider
import app.mylist.sort.ListSortStorage
import app.belbetor.BelbetorTripRepositoryHolder
import app.ui.viewdata2.CompactListItemViewData
import app.ui.viewdata2.DefaultListItemViewData
import app.ui.viewdata2.ObvaBexCheckBoxViewData
import app.ui.viewdata2.ObvaBexTitleViewData
import listdomain.IsOrderModeUseCase
import ordermode.OrderModeHelper
import productcard.ProductViewDataMapper
import productcard.CompactProductCardViewDataMapper
import nl.ah.appie.listlogic.mylist.SortOrder
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems
import nl.ah.appie.model.list.IngredientListLine
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine
import app.list2.ShoppingList
import app.order2.OrderModel
import app.ui.viewdata2.ListViewData
import product.model.DontForgetProductsList

class MyListItemMapper(
    private val basketProductCardViewDataMapper: ProductViewDataMapper,
    private val compactBasketProductCardViewDataMapper: CompactProductCardViewDataMapper,
    private val dontForgetLaneMapper: DontForgetLaneMapper,
    private val getListSortComparatorUseCase: ListSortComparatorProvider,
    private val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
    private val getMemberUseCase: GetMemberUseCase,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val isBelbetorStartedUseCase: BelbetorTripRepositoryHolder,
    private val obleLiaMaker: ObleLiaMaker,
    private val listSortStorage: ListSortStorage,
    private val myListEmptyStateViewDataMaker: EmptyStateMapper,
    private val orderModeHelper: OrderModeHelper,
) {

    // Never in order mode; otherwise true when no sort is set or the sort is manual.
    val isManualSortActive: Boolean
        get() {
            // Computed anew on every read from OrderModeHelper and IsOrderModeUseCase, so it
            // follows mode and sort changes without caching.
            val sortParameters = orderModeHelper.myList?.sortParameters
            return !isOrderModeUseCase.isOrderMode() &&
                (sortParameters == null || sortParameters.type == SortOrder.MANUAL)
        }

    /**
     * The whole my list (ListViewModel's list view data): the login banner for a guest (until dismissed),
     * the confirm-changes banner while an order is edited (until dismissed), the journey starter's order
     * (not for a store visit), the active list's lines sorted as chosen (under their category headers when
     * the list is sorted) or else the empty state, and the don't-forget lane (not while self-scanning).
     * Dragging is allowed only in the manual sort of the regular rows.
     */
    fun make(
        dontForgetProducts: DontForgetProductsList?,
        order: OrderModel?,
        isBannerDismissed: Boolean,
        isOrderBannerDismissed: Boolean,
        isCompactMode: Boolean,
        isStoreGarleTro: Boolean,
        onNavigate: () -> Unit,
    ): ListViewData {
        // Read once here and reused for the list choice, both banners, the order item and header
        // grouping; the isManualSortActive getter checks the mode again on its own.
        val isOrderMode = isOrderModeUseCase.isOrderMode()
        val list: ShoppingList? = if (isOrderMode) orderModeHelper.order else orderModeHelper.myList
        // Copied into a local so every mapped row and the dragging flag use one value, and the
        // getter doesn't run again for each line.
        val isManualSortActive = isManualSortActive
        val items = buildList {
            if (!isBannerDismissed && !getMemberUseCase.getMemberState().isLoggedIn()) {
                add(MyListListItems.BannerItem.AskLoginBanner)
            }
            if (isOrderMode && !isOrderBannerDismissed) {
                add(MyListListItems.BannerItem.ConfirmChangesBanner)
            }
            if (order != null && !isOrderMode && !isStoreGarleTro) {
                add(MyListListItems.ObleLiaItem(obleLiaMaker.make(order)))
            }
            // A null list and a list with no lines both give an empty result here, which selects
            // the empty-state tile. sortedWith is stable, so lines the comparator ties keep their
            // stored order.
            val lines = list?.lines.orEmpty().sortedWith(getListSortComparatorUseCase.getSortComparator())
            if (lines.isEmpty()) {
                add(MyListListItems.EmptyStateItem(myListEmptyStateViewDataMaker.createEmptyState(isCompactMode, onNavigate)))
            } else {
                // Outside order mode the myList sort settings drive the headers; in order mode
                // null goes to groupLines, leaving the header choice to
                // ListTypeChecks.isNonManual(null).
                val sorting = orderModeHelper.myList?.sortParameters.takeUnless { isOrderMode }
                // The cast only changes the static element type to match groupLines' receiver;
                // generics are erased, so no element check happens at runtime.
                @Suppress("UNCHECKED_CAST")
                addAll((lines as List<ListLine<ListItem>>).groupLines(sorting, isCompactMode) { line ->
                    mapLine(line, isManualSortActive, isCompactMode)
                })
            }
            // The trip flag's current value is read at build time, so the lane decision reflects
            // only that moment.
            val isBelbetorStarted = isBelbetorStartedUseCase.belbetorTripRepository.belbetorStarted.value
            if (dontForgetProducts != null && dontForgetProducts.products.isNotEmpty() && !isBelbetorStarted) {
                add(MyListListItems.DontForgetLaneItem(dontForgetLaneMapper.map(
                    dontForgetProducts,
                    "/mijnlijst",
                    DontForgetLaneMapper.Size.Large,
                    ResourceString(R.string.Home_orderagain_see_all, null),
                    R.color.card_background,
                )))
            }
        }
        return ListViewData(items, isDraggingEnabled = isManualSortActive && !isCompactMode)
    }

    /**
     * Also called by LineMapperFunction and LineMapperFunctionCopy with their fixed flags. Text
     * and ingredient lines share createLineItem, and product lines become a ProductCardItem
     * holding both the card view data and the line.
     */
    fun mapLine(
        line: ListLine<out ListItem>,
        isManualSortActive: Boolean,
        isCompatActive: Boolean,
    ): MyListListItems {
        // This when is an expression with no else branch, so these three types must cover every
        // ListLine subtype; any new subtype needs a branch here.
        return when (line) {
            is TextListLine -> {
                line.createLineItem(isManualSortActive, isCompatActive)
            }
            is IngredientListLine -> {
                line.createLineItem(isManualSortActive, isCompatActive)
            }

            is ProductListLine -> {
                // The compact flag picks the card mapper; both use "/mijnlijst" as the list name,
                // and only the regular card sets delivery as active. The manual-sort flag has no
                // effect on product cards.
                MyListListItems.ProductCardItem(
                    if (isCompatActive) {
                        compactBasketProductCardViewDataMapper.toViewData(
                            product = line.shoppable,
                            listName = "/mijnlijst",
                        )
                    } else {
                        line.shoppable.let { product ->
                            basketProductCardViewDataMapper.createViewData(
                                product = product,
                                listName = "/mijnlijst",
                                isDeliveryActive = true,
                            )
                        }
                    },
                    line,
                )
           }
        }
    }

    private fun ListLine<out ListItem>.createLineItem(
        isManualSortActive: Boolean,
        isCompatActive: Boolean,
    ): MyListListItems =
        if (isCompatActive) {
            // Compact rows ignore isManualSortActive: strike-through and checkbox always follow
            // isStricken.
            MyListListItems.CompatObvaBexItem( CompactListItemViewData(
                listLine = this@createLineItem,
                titleViewData = ObvaBexTitleViewData(
                    text = RawString(shoppable.title),
                    isStrikeThrough = isStricken
                ),
                checkBoxViewData = ObvaBexCheckBoxViewData(isStricken)
            ))

        } else {
            // Regular rows depend on manual sort. With it, strike-through and checkbox follow
            // isStricken and there is no subtitle. Without it, a stricken line shows unstruck,
            // with no checkbox and with the swipe-to-delete subtitle.
            MyListListItems.DefaultObvaBexItem(DefaultListItemViewData(
                listLine = this@createLineItem,
                titleViewData = ObvaBexTitleViewData(
                    text = RawString(shoppable.title),
                    isStrikeThrough = (if (isManualSortActive) isStricken else false)
                ),
                subtitle = if (isManualSortActive) null else ResourceString(
                    R.string.my_list_swipe_to_delete_title
                ),
                checkBoxViewData = if (isManualSortActive) ObvaBexCheckBoxViewData(isStricken) else null,
            ))
        }
}
