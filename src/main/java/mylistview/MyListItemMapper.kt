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

/**
 * Turns my-list lines into adapter items, picking compact or default layouts.
 */
class MyListItemMapper(
    private val basketProductCardViewDataMapper: ProductViewDataMapper,
    private val compactBasketProductCardViewDataMapper: CompactProductCardViewDataMapper,
    private val dontForgetLaneMapper: DontForgetLaneMapper,
    private val getListSortComparatorUseCase: ListSortComparatorProvider,
    private val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
    private val getMemberUseCase: GetMemberUseCase,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val isBelbetorStartedUseCase: BelbetorTripRepositoryHolder,
    private val obleLiaMaker: BaseSubscriptionFragment,
    private val listSortStorage: ListSortStorage,
    private val myListEmptyStateViewDataMaker: EmptyStateMapper,
    private val orderModeHelper: OrderModeHelper,
) {

    // Never in order mode; otherwise true when no sort is set or the sort is manual.
    val isManualSortActive: Boolean
        get() {
            // A missing list or missing sort parameters count as manual sort.
            val sortParameters = orderModeHelper.myList?.sortParameters
            return !isOrderModeUseCase.isOrderMode() &&
                (sortParameters == null || sortParameters.type == SortOrder.MANUAL)
        }

    /**
     * The flags come from the caller, so this stays consistent with isManualSortActive read at
     * grouping time.
     */
    fun mapLine(
        line: ListLine<out ListItem>,
        isManualSortActive: Boolean,
        isCompatActive: Boolean,
    ): MyListListItems {
        // Text and ingredient lines share one layout; only product lines get a product card.
        return when (line) {
            is TextListLine -> {
                line.createLineItem(isManualSortActive, isCompatActive)
            }
            is IngredientListLine -> {
                line.createLineItem(isManualSortActive, isCompatActive)
            }

            is ProductListLine -> {
                MyListListItems.ProductCardItem(
                    if (isCompatActive) {
                        // The compact layout uses the shoppable mapper, and both paths pass
                        // "/mijnlijst" as the navigation source.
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

    /**
     * Builds a smart-note row from the line's shoppable title and its stricken state.
     */
    private fun ListLine<out ListItem>.createLineItem(
        isManualSortActive: Boolean,
        isCompatActive: Boolean,
    ): MyListListItems =
        if (isCompatActive) {
            // Compact rows always show the checkbox and strike-through, whatever the sort.
            MyListListItems.CompatObvaBexItem( CompactListItemViewData(
                listLine = this@createLineItem,
                titleViewData = ObvaBexTitleViewData(
                    text = RawString(shoppable.title),
                    isStrikeThrough = isStricken
                ),
                checkBoxViewData = ObvaBexCheckBoxViewData(isStricken)
            ))

        } else {
            // Without manual sort the row shows no checkbox or strike-through and offers a
            // swipe-to-delete label instead.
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
