/*
 * Maps an item nested inside a parent entry on a bonus tab to an ItemRelativePosition, pairing the
 * item's own index with the position the chosen tab's presenter reports for the parent index;
 * cardId is never read.
 */
package app.bonus4

import kotlin.jvm.functions.Function4
import app.navigation.destinations.BonusPage
import app.swipe.ItemRelativePosition
import bonus.overview.TalmeVioViewModel

class BonusPageEntryFactory(val state: TalmeVioViewModel) :
    Function4<Int, Int, Any, BonusPage, ItemRelativePosition> {
    override fun invoke(
        index: Int,
        parentIndex: Int,
        cardId: Any,
        page: BonusPage,
    ): ItemRelativePosition =
        state.run {
            // Each BonusPage value reads its own tab presenter, and the exhaustive when means a
            // new page value will not compile until it gets a branch.
            when (page) {
                BonusPage.HighlightedBonus ->
                    ItemRelativePosition(
                        index,
                        highlightedBonusTabPresenter.positions.positionOf(parentIndex).position,
                    )
                BonusPage.AllBonus ->
                    ItemRelativePosition(
                        index,
                        allBonusTabPresenter.positions.positionOf(parentIndex).position,
                    )
            }
        }
}
